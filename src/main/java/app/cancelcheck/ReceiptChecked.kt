/*
 * Effect with a receipt id. The reducer takes the id but not these reasons.
 */
package app.cancelcheck

import app.parcel4.CancelReasonItem

class ReceiptChecked (
    val receiptId: String,
    val cancelReasons: List<CancelReasonItem>?
) : CancelCheckEffect()
