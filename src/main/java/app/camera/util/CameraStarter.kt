package app.camera.util

import androidx.camera.core.AspectRatio
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import app.camera.CameraEffectResult
import app.camera.CameraInitErrorConfiguration
import app.camera.CameraReleaseConfiguration
import app.camera.CameraRetryConfiguration
import app.camera.CaptureErrorConfiguration
import app.camera.ImageOpenEffect
import app.camera.ToggleTorchConfiguration
import app.camera.TorchOffConfiguration
import app.camera2.CameraFailure
import app.camera2.CameraView
import app.camera2.ErrorOption
import app.news.NewsConsumer
import app.provider.ActivityProvider
import app.veldezo.ui.VeldeZoErrorView
import ru.selnotix.sol.R

/**
 * Takes the camera feature's news for its [view] (the first commit's shared news consumer's kind
 * 8): starts the camera once it may run, switches between the back and the front camera, and
 * shows the camera's failures; a failed start offers a retry.
 */
class CameraStarter(private val view: CameraView) : NewsConsumer {

    override fun accept(news: Any) {
        when (news as CameraEffectResult) {
            is ToggleTorchConfiguration -> startCamera()
            is TorchOffConfiguration -> {
                // Only the back camera switches to the front; any other selector switches to the
                // back camera.
                view.cameraSelector = if (view.cameraSelector == CameraSelector.DEFAULT_BACK_CAMERA) {
                    CameraSelector.DEFAULT_FRONT_CAMERA
                } else {
                    CameraSelector.DEFAULT_BACK_CAMERA
                }
                startCamera()
            }
            is CameraInitErrorConfiguration -> VeldeZoErrorView(
                ActivityProvider.contextOf(view),
                R.string.photo_creating_error_init_camera_exception_title,
                null,
            ) { view.eventRelay.emit(ErrorOption.INSTANCE) }.show()
            is CaptureErrorConfiguration -> VeldeZoErrorView(
                ActivityProvider.contextOf(view),
                R.string.photo_creating_error_take_photo_camera_exception_title,
            ).show()
            is ImageOpenEffect,
            is CameraRetryConfiguration,
            is CameraReleaseConfiguration -> Unit
        }
    }

    /** Asks for the camera provider; the use cases are bound on the main thread once it is ready. */
    private fun startCamera() {
        val context = ActivityProvider.contextOf(view)
        val future = ProcessCameraProvider.getInstance(context)
        future.addListener({ bind(future.get()) }, ContextCompat.getMainExecutor(context))
    }

    /**
     * Binds the preview and the photo capture to the view's lifecycle on the chosen camera; a
     * binding that fails is the view's [CameraFailure].
     */
    private fun bind(cameraProvider: ProcessCameraProvider) {
        val preview = Preview.Builder().build()
        preview.setSurfaceProvider(view.viewBinding.viewFinder.surfaceProvider)

        view.imageCapture = ImageCapture.Builder()
            .setCaptureMode(ImageCapture.CAPTURE_MODE_MAXIMIZE_QUALITY)
            .setTargetRotation(view.viewBinding.root.display.rotation)
            .setTargetAspectRatio(AspectRatio.RATIO_4_3)
            .build()
        try {
            // Earlier bindings are cleared first so that the new preview and capture can be bound.
            cameraProvider.unbindAll()
            view.camera = cameraProvider.bindToLifecycle(
                view.lifecycleOwner, view.cameraSelector, preview, view.imageCapture
            )
        } catch (e: Exception) {
            view.eventRelay.emit(CameraFailure(e))
        }
    }
}
