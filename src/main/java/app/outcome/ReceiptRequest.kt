/*
 * ReceiptAction holding a receipt id as a plain, unchecked string.
 */
package app.outcome

internal class ReceiptRequest(
    val receiptId: String,
) : ReceiptAction()
