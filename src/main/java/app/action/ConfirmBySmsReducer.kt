package app.action

class ConfirmBySmsReducer : (CodeInputState, BaseAction) -> CodeInputState {

    override fun invoke(state: CodeInputState, effect: BaseAction): CodeInputState {
        // The when has no else, so every effect type must be listed here.
        return when (effect) {
            is TextMessage -> state.copy(smsFieldValue = effect.text)
            is SmsCodeSubmittedEffect -> state.copy(
                confirmBySmsState = Loading(effect.disposable),
                smsFieldValue = effect.smsCode
            )
            is FailureEffect -> state.copy(confirmBySmsState = LoadingFailed(effect.cause))
            is ConfirmSucceededEffect -> state.copy(confirmBySmsState = LoadingSuccess(effect.result))
            is LoadingStartedEffect -> state.copy(isLoading = true)
            is TimerStartedEffect -> {
                // Both timers are disposed before storing the new one, so only one countdown runs.
                // Starting the resend countdown also clears the block.
                state.resendCodeTimeoutState.disposable?.dispose()
                state.blockedCodeInputTimeoutState.disposable?.dispose()
                state.copy(
                    resendCodeTimeoutState = TimeoutState(effect.disposable, effect.expiryTime),
                    blockedCodeInputTimeoutState = TimeoutState(),
                    exception = null
                )
            }
            is CountdownEffect -> {
                // Keeps the elapsed end time. A later ResendTimeout then sees a nonzero past end
                // and does not restart the countdown.
                state.resendCodeTimeoutState.disposable?.dispose()
                state.copy(resendCodeTimeoutState = TimeoutState(endTime = state.resendCodeTimeoutState.endTime))
            }
            is ResendTimerTickEffect -> state
            is BlockTimerStartedEffect -> {
                // Mirrors the resend start: both timers are disposed and the resend state is
                // cleared while input is blocked.
                state.resendCodeTimeoutState.disposable?.dispose()
                state.blockedCodeInputTimeoutState.disposable?.dispose()
                state.copy(
                    resendCodeTimeoutState = TimeoutState(),
                    blockedCodeInputTimeoutState = TimeoutState(effect.disposable, effect.endTime),
                    exception = null
                )
            }
            is DelayAction -> {
                // Keeps the elapsed end time so the block is not resumed on the next
                // ResendTimeout.
                state.blockedCodeInputTimeoutState.disposable?.dispose()
                state.copy(
                    blockedCodeInputTimeoutState = TimeoutState(endTime = state.blockedCodeInputTimeoutState.endTime),
                    isLoading = false,
                    exception = null
                )
            }
            is CodeExpiredEffect -> state.copy(exception = effect.exception)
            is ClearSmsCodeEffect -> state.copy(smsFieldValue = "")
            is ExpiryErrorEffect -> state.copy(exception = effect.exception)
            is NoChangeEffect,
            is ErrorOccurredEffect,
            is BlockTimerTickEffect,
            is CauseResult -> state
        }
    }
}
