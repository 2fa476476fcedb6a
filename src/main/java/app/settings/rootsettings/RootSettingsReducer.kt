/*
 * Applies effects to settings state. Simple effects toggle the button and request progress flags,
 * and loaded cancel reasons are stored. Every error, start, fetch, clear and reset effect returns
 * the state unchanged, leaving its handling to the news mapper.
 */
package app.settings.rootsettings

/**
 * Редьюсер состояний экрана [RootSettingsRib]
 */
class RootSettingsReducer : (RootSettingsState, RootSettingsEffect) -> RootSettingsState {

    override fun invoke(
        state: RootSettingsState,
        effect: RootSettingsEffect
    ) = when (effect) {

        is DownloadEffect -> {
            state.copy(isButtonEnabled = true)
        }

        is DismissEffect -> {
            state.copy(isRequestProgress = true)
        }

        is ShowDialogEffect -> {
            state.copy(isButtonEnabled = false)
        }

        is LoadingEffect -> {
            state.copy(isButtonEnabled = false)
        }

        is HideEffect -> {
            state.copy(isRequestProgress = false)
        }

        is RetryEffect -> {
            state.copy(isRequestProgress = false)
        }

        is ReasonsLoadedEffect -> {
            // The stored reasons model is what later lets ItemSelectedEvent find a reason code by
            // title.
            state.copy(
                unRegistrationReasonsListModel = effect.unRegistrationReasonsListModel
            )
        }
        is ReasonsLoadErrorEffect, is UnbindStartedEffect, is FailedEvent, is ResetEffect, is ErrorEvent, is CancelStartEffect, is ClearEffect, is FetchEffect -> state
    }
}
