package bank.search

/**
 * The row shown when the bank search found nothing for the query (EmptyResultItem where the
 * list is built).
 */
object BankNotFoundItem : PdfPayload()
