/*
 * Maps each camera action to a one-item stream of effects, ignoring the state; CameraStateReducer
 * and CameraEffectHandler then consume those effects. The two error actions log a warning with
 * their cause before emitting. Every other branch emits a fixed effect or wraps the action's uri.
 */
package app.camera

import app.tags.Tagged
import app.logging.logWarning as w
import io.reactivex.Observable

class CameraReducer : (CameraState, CameraAction) -> Observable<out CameraEffect>, Tagged {

    /**
     * This object is passed to the warning logger as the Tagged source.
     */
    override fun getTag(): String
        = "CameraActor"

    override fun invoke(state: CameraState, action: CameraAction): Observable<out CameraEffect> {
        // Each branch emits exactly one effect through Observable.just. AllPermissionsAction and
        // CameraInitSuccessAction both emit AllPermissionsConfiguration.
        return when (action) {
            is CameraInitErrorAction -> {
                w(this, action.cause, "Ошибка инициализации cameraX")
                // The same cause object is passed on, so CameraEffectHandler can put it in
                // CameraInitErrorConfiguration.
                Observable.just(CameraErrorEffect(action.cause))
            }
            is ImageCapturedAction -> Observable.just(ImageSavedEffect(action.uri))
            is CameraErrorAction -> {
                w(this, action.cause, "Ошибка получения изображения с камеры")
                Observable.just(SnackbarType)
            }
            is AllPermissionsAction -> Observable.just(AllPermissionsConfiguration)
            is ToggleTorchAction -> Observable.just(LoadingLayoutConfiguration)
            is CameraRetryAction -> Observable.just(ContentProvider)
            is CameraReleaseAction -> Observable.just(ConstraintContentLambda)
            is CameraBindErrorAction -> Observable.just(FocusState)
            is CameraInitSuccessAction -> Observable.just(AllPermissionsConfiguration)
        }
    }
}
