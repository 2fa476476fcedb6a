package bank.search

/**
 * The header row above the found banks.
 */
object ViewEvent : PdfPayload()
