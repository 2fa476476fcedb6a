/*
 * Wish that sets the receipt to cancel; the actor answers with ReceiptChecked.
 */
package app.cancelcheck

class ReceiptIdWish (
    val receiptId: String
) : CancelCheckWish()
