package app.gallevia

import app.outcome.ClearAction
import app.outcome.ReceiptAction
import app.outcome.ReceiptRequest
import app.outcome.ResetAction
import app.outcome.RetryAction
import app.receipt.ClearEvent
import app.receipt.ReceiptIdEvent
import app.receipt.ResetEvent
import app.receipt.RetryEvent
import app.receipt.UiEvent

/**
 * Maps each UiEvent to one ReceiptAction. The when has no else, so a new UiEvent subtype needs a
 * branch here to compile.
 */
class UiEventActionMapper : (UiEvent) -> ReceiptAction {
    override fun invoke(uiEvent: UiEvent): ReceiptAction {
        return when (uiEvent) {
            is ResetEvent -> ResetAction
            is RetryEvent -> RetryAction
            is ClearEvent -> ClearAction
            is ReceiptIdEvent -> uiEvent.run { ReceiptRequest(receiptId = receiptId) }
        }
    }
}
