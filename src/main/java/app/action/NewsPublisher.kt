package app.action

/**
 * Turns effects into one-off events for the screen. Effects that only change state, or only lead
 * to an action, publish nothing.
 */
class NewsPublisher : (Action, BaseAction, CodeInputState) -> NewsEffect? {

    override fun invoke(action: Action, effect: BaseAction, state: CodeInputState): NewsEffect? {
        // The when has no else, so a new BaseAction subtype must be handled here. FailureEffect
        // stays silent because its follow-up action produces the visible effect.
        return when (effect) {
            is SmsCodeSubmittedEffect -> CodeSubmittedNews
            is TimerStartedEffect -> ResendTimerStartedNews(effect.resendDelay)
            is ResendTimerTickEffect -> ResendTimerTickNews(effect.remaining)
            is BlockTimerStartedEffect -> BlockTimerStartedNews(effect.delay)
            is BlockTimerTickEffect -> BlockTimerTickNews(effect.remaining)
            is DelayAction -> BlockTimerFinishedNews
            is ErrorOccurredEffect -> ErrorOccurredNews(effect.cause)
            is CauseResult -> CauseResultNews(effect.cause)
            is CodeExpiredEffect -> CodeExpiredNews(effect.exception)
            is ConfirmSucceededEffect -> ConfirmSucceededNews(effect.result)
            is ClearSmsCodeEffect -> SmsCodeClearedNews
            is FailureEffect,
            is ExpiryErrorEffect,
            is TextMessage,
            is LoadingStartedEffect,
            is NoChangeEffect,
            is CountdownEffect -> null
        }
    }
}
