/*
 * Effect carrying a receipt id, which becomes ReceiptLoad.
 */
package app.outcome

internal class ReceiptIdEffect(val receiptId: String) : ChecksAction()
