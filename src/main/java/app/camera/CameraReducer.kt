package app.camera

import app.tags.Tagged
import com.bumptech.glide.b
import app.logging.logWarning as w
import io.reactivex.Observable

/**
 * Maps each camera action to one effect. This when has no else branch, so every new CameraAction
 * subtype needs a branch here.
 */
class CameraReducer : (CameraState, CameraAction) -> Observable<out CameraEffect>, Tagged {

    override fun getTag(): String
        = "CameraActor"

    override fun invoke(state: CameraState, action: CameraAction): Observable<out CameraEffect> {
        // AllPermissionsAction and CameraInitSuccessAction deliberately lead to the same effect.
        return when (action) {
            is CameraInitErrorAction -> {
                w(this, action.cause, "Ошибка инициализации cameraX")
                b.y(CameraErrorEffect(action.cause))
            }
            is ImageCapturedAction -> b.y(ImageSavedEffect(action.uri))
            is CameraErrorAction -> {
                // SnackbarType carries no cause, so this log is the only record of the capture
                // error.
                w(this, action.cause, "Ошибка получения изображения с камеры")
                b.y(SnackbarType)
            }
            is AllPermissionsAction -> b.y(AllPermissionsConfiguration)
            is ToggleTorchAction -> b.y(LoadingLayoutConfiguration)
            is CameraRetryAction -> b.y(ContentProvider)
            is CameraReleaseAction -> b.y(ConstraintContentLambda)
            is CameraBindErrorAction -> b.y(FocusState)
            is CameraInitSuccessAction -> b.y(AllPermissionsConfiguration)
        }
    }
}
