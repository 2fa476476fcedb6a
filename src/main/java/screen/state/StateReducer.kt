/*
 * Applies each effect to State by returning a copy, and never changes the input. Five effects
 * change fields. The other four return the same state and only matter to EffectRouter.
 */
package screen.state

import loading.state.Loading
import loading.state.LoadingFailed
import loading.state.LoadingSuccess

internal class StateReducer : (State, AllPermissionsConfiguration) -> State {
    override fun invoke(
        state: State,
        effect: AllPermissionsConfiguration
    ): State = when (effect) {
        is MessageType -> {
            // With the flag cleared, later confirm and initial actions take ActionProcessor's
            // non-first branches.
            state.copy(isFirstOnResumeCall = false)
        }

        is ConfirmEffect -> {
            state.copy(
                screenState = BasicTextFieldContent.CONFIRM,
            )
        }

        is RegisterDisposableEffect -> {
            // The Disposable is kept inside a Loading result.
            state.copy(talnoZaApprovalLoadingResult = Loading(effect.disposable))
        }

        is ShowErrorEffect -> {
            // One copy sets both the RETRY screen and LoadingFailed, so the two always change
            // together.
            state.copy(
                screenState = BasicTextFieldContent.RETRY,
                talnoZaApprovalLoadingResult = LoadingFailed(effect.cause),
            )
        }

        is ConstraintContentLambda -> {
            // Sets LoadingSuccess(Unit) and leaves screenState as it was.
            state.copy(talnoZaApprovalLoadingResult = LoadingSuccess(Unit))
        }

        is FocusState,
        is ViewEvent,
        is PlaceholderSlots,
        is SnackbarEffect ->
            state
    }
}
