/*
 * Effect emitted for ChangeStrategy payloads, carrying the BIC and account number without a
 * repository save.
 */
package app.bankaccount.save

internal class SubmitBankAccount(val bic: String, val account: String): SaveEffect()
