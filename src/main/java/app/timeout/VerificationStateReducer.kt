package app.timeout

import loading.state.Loading
import loading.state.LoadingFailed
import loading.state.LoadingSuccess
import java.util.concurrent.TimeUnit

/**
 * Folds the codeword verification's effects into its [State]: the typed codeword (typing clears a
 * failed check, so the next one can be sent), the check or exchange that runs, passes or fails, and
 * the block's countdown (started, ticking, over).
 */
class VerificationStateReducer : (State, CodewordEffect) -> State {

    override fun invoke(state: State, effect: CodewordEffect): State = when (effect) {
        is CodewordSubmittedEffect -> state.copy(
            codeword = effect.codeword,
            checkCodewordLoadingState = state.checkCodewordLoadingState.takeUnless { it is LoadingFailed },
        )
        is DisposableEffect -> state.copy(checkCodewordLoadingState = Loading(effect.disposable))
        is CodewordTimerTick -> state.copy(checkCodewordLoadingState = LoadingSuccess(state.codeword))
        is TokenReceivedEffect -> state.copy(checkCodewordLoadingState = LoadingSuccess(effect.token))
        is ErrorEffect -> state.copy(checkCodewordLoadingState = LoadingFailed(effect.cause))
        is FailureEffect -> state.copy(checkCodewordLoadingState = LoadingFailed(effect.cause))
        // The block's timer shows instead of the failure that started it.
        is ResendTimerStartedEffect -> state.copy(
            checkCodewordLoadingState = null,
            checkCodewordTimeoutState = TimeoutState(
                effect.disposable,
                effect.timeoutMillis,
                TimeUnit.MILLISECONDS.toSeconds(effect.timeoutMillis - System.currentTimeMillis()).coerceAtLeast(0L),
            ),
        )
        is ResendTimerTickEffect -> state.copy(
            checkCodewordTimeoutState = state.checkCodewordTimeoutState.copy(remainingSeconds = effect.remainingSeconds.coerceAtLeast(0L)),
        )
        is CodewordTimerStop, is ResendTimerDisposedEffect -> state.copy(checkCodewordTimeoutState = TimeoutState(null, 0L, 0L))
        is CodewordNoop -> state
    }
}
