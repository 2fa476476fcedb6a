/*
 * Immutable set of receiver and bank payment details, each field copied into one text view by
 * RequisitesView.
 */
package bank.requisites

class RequisitesModel constructor(
    val receiverName: String,
    val receiverInn: String,
    val accountNumber: String,
    val bankInn: String,
    val bankBic: String,
    val bankCorrespondentAccount: String,
    val bankName: String,
    val bankAddress: String,
)
