/*
 * Sends a click to the owning ReceiptView's events: kind 0 sends CancelReceipt, 1 sends
 * ShareReceipt, and any other kind sends OfflineReceipt.
 */
package app.receipt

import android.view.View

class ReceiptClickListener(
    private val owner: ReceiptView,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        owner.run {
            when (kind) {
                0 -> events.c(CancelReceipt)
                1 -> events.c(ShareReceipt)
                else -> events.c(OfflineReceipt)
            }
        }
    }

}
