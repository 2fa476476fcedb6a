/*
 * A ServiceEvent that carries a receipt id as a string.
 */
package app.receipt

data class ReceiptIdEvent(
    val receiptId: String
): ServiceEvent()
