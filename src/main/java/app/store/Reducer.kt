/*
 * Reduces state for the store, but each listed effect returns the incoming state unchanged, so
 * effects never alter State2 here.
 */
package app.store

/**
 * Редьюсер
 */
class Reducer : (State2, Effect) -> State2 {
    override fun invoke(state2: State2, effect: Effect): State2 {
        return when (effect) {
            is ReloadEffect,
            is LoadErrorResult,
            is SuccessResult,
            is ExitEffect,
            is OpenSettingsEffect,
            is ErrorResult,
            is ClosePhotoEffect,
            is FailUrlResult,
            is ResetEffect -> state2
        }
    }
}
