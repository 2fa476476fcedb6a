package app.checks.create

/**
 * One service row of the create-receipt screen: the line's [id], its [text] and its formatted
 * [amount].
 */
class ServiceItem(val id: Int, val text: String, val amount: String)
