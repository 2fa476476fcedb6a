package app.transfer

/**
 * News the service line editor sends to the receipt that hosts it: a saved line (PaymentRecord) or
 * a removed line (PaymentRemoval).
 */
sealed class TransferBase
