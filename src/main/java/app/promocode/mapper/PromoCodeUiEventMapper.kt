package app.promocode.mapper

import app.promocode2.PromoCodeAction
import app.promocode2.PromoClosedAction
import app.promocode2.PromoOpenAction
import app.promocode2.PromoPendingAction
import app.promocode2.PromoTextAction
import app.promocode2.PromoUiAction
import app.state4.ClosedState
import app.state4.OpenState
import app.state4.PendingState
import app.state4.PromoCodeChanged
import app.state4.PromoCodeUiEvent
import app.state4.TextChanged

class PromoCodeUiEventMapper : (PromoCodeUiEvent) -> PromoUiAction {
    override fun invoke(uiEvent: PromoCodeUiEvent): PromoUiAction {
        // One action per UI event; code and text are carried over unchanged, and the other events
        // carry no data.
        return when (uiEvent) {
            is PendingState -> PromoPendingAction
            is PromoCodeChanged -> PromoCodeAction(code = uiEvent.promoCode)
            is TextChanged -> PromoTextAction(text = uiEvent.text)
            is OpenState -> PromoOpenAction
            is ClosedState -> PromoClosedAction
        }
    }
}
