/*
 * Maps each of the three input-screen UI events to a screen effect: Back gives the initial event,
 * Done gives the retry event and Retry gives the confirm event.
 */
package tax.access.ui

import soldania.input.TaxAccessUiEvent
import soldania.input.TaxAccessUiEventBack
import soldania.input.TaxAccessUiEventDone
import soldania.input.TaxAccessUiEventRetry
import screen.state.TaxAccessConfirmEvent
import screen.state.TaxAccessEffect
import screen.state.TaxAccessInitialEvent
import screen.state.TaxAccessRetryEvent

class TaxAccessEffectMapper : (TaxAccessUiEvent) -> TaxAccessEffect {

  override fun invoke(uiEvent: TaxAccessUiEvent) = when (uiEvent) {
    is TaxAccessUiEventBack -> TaxAccessInitialEvent
    is TaxAccessUiEventDone -> TaxAccessRetryEvent
    is TaxAccessUiEventRetry -> TaxAccessConfirmEvent
  }
}
