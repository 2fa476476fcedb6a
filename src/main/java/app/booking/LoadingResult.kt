package app.booking

/**
 * Sent to ribNewsConsumer when the receipt starts being posted: the receipts root shows its
 * waiting screen until the link or the error comes.
 */
object LoadingResult : CreateCheckNews()
