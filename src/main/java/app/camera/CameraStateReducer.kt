/*
 * Folds a camera effect into CameraState. Only two effects touch enableTorch, and every other
 * effect returns the same state instance.
 */
package app.camera

class CameraStateReducer : ((CameraState, CameraEffect) -> CameraState) {

    override fun invoke(state: CameraState, effect: CameraEffect): CameraState {
        return when (effect) {
            is ConstraintContentLambda -> state.copy(enableTorch = false)
            is LoadingLayoutConfiguration -> state.copy(enableTorch = !state.enableTorch)
            is AllPermissionsConfiguration,
            is FocusState,
            is ContentProvider,
            is ImageSavedEffect,
            is CameraErrorEffect,
            is SnackbarType -> state
        }
    }
}
