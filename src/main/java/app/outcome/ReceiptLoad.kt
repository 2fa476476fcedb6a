/*
 * Outcome holding a receipt id as a plain string with no checks on its value.
 */
package app.outcome

internal class ReceiptLoad(
    val receiptId: String,
) : Outcome()
