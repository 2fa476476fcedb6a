/*
 * Outward result carrying the account model to be saved.
 */
package app.bankaccount2

import banking.SetBankAccountModel as BankAccountModel

class SetBankAccountResult(val setBankAccountModel: BankAccountModel) : AccountResult()
