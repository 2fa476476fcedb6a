/*
 * Maps effects to one-off news events for the screen, returning null where none is shown; the wish
 * and state are not used.
 */
package checks

import checks.BaseModel as ChecksScreenWish
import kotlin.Function3 as MaterializerFunction

internal class NewsPublisher : MaterializerFunction<ChecksScreenWish, ChecksEffect, ChecksScreenState, NewsEvent?> {

    /**
     * IdleState, ClosedState, CheckIdState and ChecksFailedState always produce news.
     */
    override fun invoke(
        action: ChecksScreenWish,
        effect: ChecksEffect,
        state: ChecksScreenState
    ): NewsEvent? = when (effect) {
        is ChecksLoadErrorState -> if (effect.isOffline) {
            // Errors flagged as offline raise no error news.
            null
        } else {
            ShowErrorNews(effect.cause, effect.isRefreshing)
        }
        is ChecksDisposedState -> if (effect.isLoading) {
            // No news while the disposed effect reports loading.
            null
        } else {
            VisibleModel(effect.isRetryable)
        }
        is ChecksLoadedState -> if (effect.isLoadingFinished) {
            null
        } else {
            ActiveModel(effect.isOffline)
        }
        is IdleState -> LoadingModel.INSTANCE
        is ClosedState -> ErrorModel.INSTANCE
        is CheckIdState -> SingleCheckState(effect.idCheck)
        is ChecksFailedState -> EmptyModel()
        is PeriodState -> null
        is TypeState -> null
        is ReadyState -> null
        is OfflineChecksLoadedState -> null
        else -> null
    }
}
