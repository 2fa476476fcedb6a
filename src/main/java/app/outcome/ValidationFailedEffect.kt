/*
 * Effect carrying a receipt id, which becomes ReceiptCancel.
 */
package app.outcome

internal class ValidationFailedEffect(val receiptId: String) : ChecksAction()
