package emailconfirm

import loading.state.Loading
import loading.state.LoadingFailed
import loading.state.LoadingSuccess

/**
 * The e-mail step's reducer (kind 8 of the first commit's cd.StateReducer): a typed e-mail starts
 * a fresh state (an earlier send's result is dropped); the send's start, failure and success are
 * kept as the state's [EmailConfirmState.emailSentState].
 */
class EmailReducer : (EmailConfirmState, EmailEvent) -> EmailConfirmState {

    override fun invoke(state: EmailConfirmState, effect: EmailEvent): EmailConfirmState = when (effect) {
        is EmailEntered -> EmailConfirmState(effect.email, null)
        is Subscribed -> state.copy(emailSentState = Loading(effect.disposable))
        is ErrorOccurred -> state.copy(emailSentState = LoadingFailed(effect.cause))
        LoginSuccessEffect -> state.copy(emailSentState = LoadingSuccess(Unit))
        LoginCleared, LoginNoopEffect, LoginReset -> state
    }
}
