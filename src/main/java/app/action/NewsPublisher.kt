/*
 * Maps effects to one-off news events. Countdown starts and ticks pass on their numbers, errors
 * pass on their causes, and submission, success, expiry, field clearing and block end each send a
 * signal. FailureEffect, TextMessage, ResetAction and every unlisted effect give null, meaning no
 * news, because failures are handled by the post-processor instead.
 */
package app.action

import app.action.CauseFailure as NewsEffect
import app.action.ParcelableAction as Action

internal class NewsPublisher : (Action, BaseAction, CodeInputState) -> NewsEffect? {

    override fun invoke(action: Action, effect: BaseAction, state: CodeInputState): NewsEffect? {
        return when (effect) {
            is SmsCodeSubmittedEffect -> StartAction.INSTANCE
            is TimerStartedEffect -> TimeoutAction(effect.resendDelay)
            is DelayAction -> DurationAction(effect.delay)
            is TimerStarted -> OffsetAction(effect.seconds)
            is TimestampAction -> LimitAction(effect.timestamp)
            is NoopAction -> ClearAction.INSTANCE
            is ErrorResult -> ErrorCause(effect.cause)
            is CauseResult -> ErrorCauseAlt(effect.cause)
            is CodeExpired -> PingAction()
            is PayloadAction -> ContentAction(effect.payload)
            is RefreshAction -> StopAction.INSTANCE
            is FailureEffect,
            is ThrowableResult,
            is TextMessage,
            is Countdown,
            is EmptyAction,
            is ResetAction -> null
            else -> null
        }
    }
}
