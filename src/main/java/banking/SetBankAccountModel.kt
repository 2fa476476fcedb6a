/*
 * Value pair of a bank bic and an account number, compared by both fields.
 */
package banking

data class SetBankAccountModel(
    val bic: String,
    val accountNumber: String,
)
