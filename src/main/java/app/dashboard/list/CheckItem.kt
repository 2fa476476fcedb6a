/*
 * A receipt list row with number, status styling, amount and link, view type 1.
 */
package app.dashboard.list

class CheckItem(
    val number: String,
    val checkStatus: CheckStatus,
    val amountText: String,
    val encryptedReceiptLink: String
) : ListItem() {
    override val viewType: Int = 1
}
