package app.transfer

/**
 * The service line at [index] is to be removed from the receipt.
 */
class PaymentRemoval(val index: Int) : TransferBase()
