/*
 * Holds one bank search result, its name and BIC, as a list payload.
 */
package bank.search

class BankDataItem(
    val name: String,
    val bic: String,
) : PdfPayload()
