/*
 * Maps each effect of the cancel-check feature to an optional news value by its type alone,
 * passing along the data the effect carries. IdleState yields OpenDialog and LoadedState yields
 * CloseDialog.
 */
package app.cancelcheck

import app.cancelcheck.CancelCheckWish as StateAction
import app.cancelcheck.CancelCheckEffect as StateEffect
import app.cancelcheck.CancelCheckNews as PortalNews

class ActionMapper : (StateAction, StateEffect, ScreenState) -> PortalNews? {
    /**
     * Only the effect's type decides the result; the action and state arguments are not read.
     * ErrorState, ReasonsLoaded, RefreshState and any unlisted effect give null, so they produce
     * no news.
     */
    override fun invoke(action: StateAction, effect: StateEffect, state: ScreenState): PortalNews? =
        when (effect) {
            is AnnulmentCheckFailed -> CheckFailedNews(effect.cause)
            is ProfileLoadWish -> ProfileNews(effect.profile)
            is CheckLinkEffect -> CheckLinkNews(effect.checkLink)
            is ReceiptChecked -> ListState(effect.cancelReasons)
            is ValueState -> ItemState(effect.value)
            is IdleState -> OpenDialog.INSTANCE
            is LoadedState -> CloseDialog.INSTANCE
            is ErrorState, is ReasonsLoaded, is RefreshState -> null
            else -> null
        }
}
