/*
 * Result action built from SubmitBankAccount, carrying its BIC and account unchanged.
 */
package app.bankaccount.save

internal class SaveBankAccountAction(val bic: String, val account: String) : SaveResultAction()
