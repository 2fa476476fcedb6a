/*
 * Forwards CameraX save results to the view's relay: failures become CaptureError, and successes
 * with a URI become PhotoSaved.
 */
package app.camera2

import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import app.logging.logInfo

class PhotoCaptureCallback(private val view: CameraView) : ImageCapture.OnImageSavedCallback {

    override fun onError(exc: ImageCaptureException) {
        view.eventRelay.emit(CaptureError(exc))
    }

    override fun onImageSaved(output: ImageCapture.OutputFileResults) {
        view.logInfo("Photo capture succeeded: ${output.savedUri}")
        // When savedUri is null, the success is only logged.
        output.savedUri?.let {
            view.eventRelay.emit(PhotoSaved(it))
        }
    }
}
