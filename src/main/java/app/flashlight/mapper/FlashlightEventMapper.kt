/*
 * Translates each FlashlightEvent into a CameraAction. The import aliases rename most targets, so
 * NoneAction is CameraBindErrorAction, SomeAction CameraReleaseAction, ErrorAction
 * CameraInitSuccessAction, EmptyAction CameraRetryAction and CameraClosed ToggleTorchAction, while
 * CloseOption is TorchOption.
 */
package app.flashlight.mapper

import app.camera.CameraAction
import app.camera.ToggleTorchAction as CameraClosed
import app.camera.CameraErrorAction
import app.camera.CameraInitErrorAction
import app.camera.CameraRetryAction as EmptyAction
import app.camera.CameraInitSuccessAction as ErrorAction
import app.camera.ImageCapturedAction
import app.camera.CameraBindErrorAction as NoneAction
import app.camera.CameraReleaseAction as SomeAction
import app.camera2.CameraFailure
import app.camera2.CaptureError
import app.camera2.TorchOption as CloseOption
import app.camera2.EmptyOption
import app.camera2.ErrorOption
import app.camera2.FlashlightEvent
import app.camera2.NoneOption
import app.camera2.PhotoSaved
import app.camera2.SomeOption

class FlashlightEventMapper : (FlashlightEvent) -> CameraAction {
    /**
     * PhotoSaved carries its uri across, and CameraFailure and CaptureError carry their cause; the
     * other events map to fixed action values. Any event not listed throws
     * IllegalArgumentException, so a new FlashlightEvent subtype must be added to this when.
     */
    override fun invoke(event: FlashlightEvent): CameraAction =
        when (event) {
            is PhotoSaved -> ImageCapturedAction(uri = event.uri)
            is NoneOption -> NoneAction
            is SomeOption -> SomeAction
            is ErrorOption -> ErrorAction
            is CloseOption -> CameraClosed
            is CameraFailure -> CameraInitErrorAction(cause = event.cause)
            is CaptureError -> CameraErrorAction(cause = event.cause)
            is EmptyOption -> EmptyAction
            else -> throw IllegalArgumentException("No camera action for $event")
        }
}
