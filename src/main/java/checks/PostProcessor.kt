/*
 * Issues a follow-up wish after certain effects. A type or period change yields SkipModel, which
 * the actor answers with loadChecks. Any effect type not listed throws IllegalStateException.
 */
package checks

import checks.BaseModel as ChecksScreenWish
import kotlin.Function3 as MaterializerFunction

internal class PostProcessor : MaterializerFunction<ChecksScreenWish, ChecksEffect, ChecksScreenState, ChecksScreenWish?> {

    override fun invoke(
        action: ChecksScreenWish,
        effect: ChecksEffect,
        state: ChecksScreenState
    ): ChecksScreenWish? = when (effect) {
        is TypeState -> SkipModel.INSTANCE
        is PeriodState -> SkipModel.INSTANCE
        is ClosedState -> null
        is ChecksLoadErrorState -> null
        is ChecksFailedState -> null
        is ChecksDisposedState -> null
        is ReadyState -> null
        is CheckIdState -> null
        is ChecksLoadedState -> null
        is IdleState -> null
        is OfflineChecksLoadedState -> null
        else -> throw IllegalStateException("Unexpected effect: $effect")
    }
}
