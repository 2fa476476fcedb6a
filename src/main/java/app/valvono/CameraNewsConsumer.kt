package app.valvono

import app.camera.CameraEffectResult
import app.camera.CameraInitErrorConfiguration
import app.camera.CameraReleaseConfiguration
import app.camera.CameraRetryConfiguration
import app.camera.CaptureErrorConfiguration
import app.camera.ImageOpenEffect
import app.camera.ToggleTorchConfiguration
import app.camera.TorchOffConfiguration
import app.news.NewsConsumer

/**
 * Takes the camera feature's news for its [interactor] (the first commit's shared news consumer's
 * kind 7) and tells the parent what concerns it: the photo taken ([UriRoute]), the camera closed
 * ([InstanceA]), its photo rules asked for ([InstanceC]). The camera's own steps are the view's
 * ([app.camera.util.CameraStarter]).
 */
class CameraNewsConsumer(
    private val interactor: CameraInteractor,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : NewsConsumer {

    override fun accept(news: Any) {
        when (val result = news as CameraEffectResult) {
            is ImageOpenEffect -> interactor.ribNewsConsumer.accept(UriRoute(result.uri))
            is CameraRetryConfiguration -> interactor.ribNewsConsumer.accept(InstanceC.INSTANCE)
            is CameraReleaseConfiguration -> interactor.ribNewsConsumer.accept(InstanceA.INSTANCE)
            is TorchOffConfiguration,
            is ToggleTorchConfiguration,
            is CameraInitErrorConfiguration,
            is CaptureErrorConfiguration -> Unit
        }
    }
}
