package checks2

import app.flags2.ReceiptSummary

/**
 * Orders receipts from the latest payment to the earliest, so that each day's receipts stand
 * together under one header, today first.
 */
internal object NewestReceiptFirst : Comparator<ReceiptSummary> {
    override fun compare(first: ReceiptSummary, second: ReceiptSummary): Int =
        second.paymentDate.compareTo(first.paymentDate)
}
