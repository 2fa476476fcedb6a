/*
 * Maps receipt screen UI events to receipt actions. ShareReceipt, CancelReceipt and OfflineReceipt
 * events, imported under other names, become the ResetAction, RetryAction and ClearAction
 * singletons, and a ReceiptIdEvent becomes a ReceiptRequest for its id.
 */
package app.gallevia

import app.outcome.ClearAction
import app.outcome.ReceiptAction
import app.outcome.ReceiptRequest
import app.outcome.ResetAction
import app.outcome.RetryAction
import app.receipt.OfflineReceipt as ClearEvent
import app.receipt.ReceiptIdEvent
import app.receipt.ShareReceipt as ResetEvent
import app.receipt.CancelReceipt as RetryEvent
import app.receipt.ServiceEvent as UiEvent

class UiEventActionMapper : (UiEvent) -> ReceiptAction {
    override fun invoke(uiEvent: UiEvent): ReceiptAction {
        return when (uiEvent) {
            is ResetEvent -> ResetAction.instance
            is RetryEvent -> RetryAction.instance
            is ClearEvent -> ClearAction.instance
            is ReceiptIdEvent -> uiEvent.run { ReceiptRequest(receiptId = receiptId) }
        }
    }
}
