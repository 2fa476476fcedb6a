/*
 * Builds each new CodeInputState from the previous one and an effect through copy. Timer effects
 * also dispose the countdown subscriptions they replace or end, so only the Disposables held in
 * state stay live. Effects not listed leave the state unchanged.
 */
package app.action

import loading.state.Loading
import loading.state.LoadingFailed
import loading.state.LoadingSuccess

internal class ConfirmBySmsReducer : (CodeInputState, BaseAction) -> CodeInputState {

    override fun invoke(state: CodeInputState, effect: BaseAction): CodeInputState {
        return when (effect) {
            is TextMessage -> state.copy(smsFieldValue = effect.text)
            is SmsCodeSubmittedEffect -> state.copy(
                confirmBySmsState = Loading(effect.disposable),
                smsFieldValue = effect.smsCode
            )
            is FailureEffect -> state.copy(confirmBySmsState = LoadingFailed(effect.cause))
            is PayloadAction -> state.copy(confirmBySmsState = LoadingSuccess(effect.payload))
            is Countdown -> state.copy(smsCodeHintIsVisible = true)
            is TimerStartedEffect -> {
                // Both running countdowns are cancelled before the new resend handle is stored.
                // The block state is reset and any error is cleared.
                state.resendCodeTimeoutState.disposable?.dispose()
                state.blockedCodeInputTimeoutState.disposable?.dispose()
                state.copy(
                    resendCodeTimeoutState = TimeoutState(effect.disposable, effect.expiryTime),
                    blockedCodeInputTimeoutState = TimeoutState(),
                    throwable = null
                )
            }
            is ResetAction -> {
                // The subscription is dropped but endTime is kept. A later ResendTimeout then sees
                // a past, non-zero endTime and starts no new resend countdown.
                state.resendCodeTimeoutState.disposable?.dispose()
                state.copy(resendCodeTimeoutState = TimeoutState(endTime = state.resendCodeTimeoutState.endTime))
            }
            is DelayAction -> state
            is TimerStarted -> {
                // Starting the block countdown cancels both subscriptions and clears the resend
                // state to its default.
                state.resendCodeTimeoutState.disposable?.dispose()
                state.blockedCodeInputTimeoutState.disposable?.dispose()
                state.copy(
                    resendCodeTimeoutState = TimeoutState(),
                    blockedCodeInputTimeoutState = TimeoutState(effect.disposable, effect.totalMillis),
                    throwable = null
                )
            }
            is NoopAction -> {
                // Keeps the finished block endTime so it is not resumed, and hides the SMS code
                // hint.
                state.blockedCodeInputTimeoutState.disposable?.dispose()
                state.copy(
                    blockedCodeInputTimeoutState = TimeoutState(endTime = state.blockedCodeInputTimeoutState.endTime),
                    smsCodeHintIsVisible = false,
                    throwable = null
                )
            }
            is CodeExpired -> state.copy(throwable = effect.exception)
            is RefreshAction -> state.copy(smsFieldValue = "")
            is ThrowableResult -> state.copy(throwable = effect.throwable)
            is EmptyAction,
            is ErrorResult,
            is TimestampAction,
            is CauseResult -> state
            else -> state
        }
    }
}
