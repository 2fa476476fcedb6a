/*
 * Maps promo code input UI events to promo actions. Text and promo code changes carry their
 * values, while the pending, open and closed events map to fixed actions.
 */
package app.promocode.mapper

import app.promocode2.PromoCodeAction
import app.promocode2.PromoOtherRequest as PromoClosedAction
import app.promocode2.NewPromoCodeAction.ButtonClicked as PromoOpenAction
import app.promocode2.NewPromoCodeAction.QrCodeClicked as PromoPendingAction
import app.promocode2.PromoTextAction
import app.promocode2.PromoAction as PromoUiAction
import app.state4.ClosedState
import app.state4.OpenState
import app.state4.PendingState
import app.state4.PromoCodeChanged
import app.state4.PlaceholderSlots as PromoCodeUiEvent
import app.state4.TextChanged

class PromoCodeUiEventMapper : (PromoCodeUiEvent) -> PromoUiAction {
    override fun invoke(uiEvent: PromoCodeUiEvent): PromoUiAction {
        // The aliases hide the real types: PendingState maps to NewPromoCodeAction.QrCodeClicked,
        // OpenState to NewPromoCodeAction.ButtonClicked and ClosedState to PromoOtherRequest. Any
        // other event throws IllegalArgumentException.
        return when (uiEvent) {
            is PendingState -> PromoPendingAction
            is PromoCodeChanged -> PromoCodeAction(promoCode = uiEvent.promoCode)
            is TextChanged -> PromoTextAction(text = uiEvent.text)
            is OpenState -> PromoOpenAction
            is ClosedState -> PromoClosedAction
            else -> throw IllegalArgumentException("Not a promo code input event: $uiEvent")
        }
    }
}
