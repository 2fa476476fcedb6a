/*
 * Action that asks the repository to validate the given BIC and account number.
 */
package app.state5

class ValidateBankAccountAction(
        val bankBic: String,
        val accountNumber: String,
) : BaseState()
