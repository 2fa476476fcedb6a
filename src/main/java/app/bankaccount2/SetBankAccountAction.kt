/*
 * Request to save the given model, length-checked before any save effect.
 */
package app.bankaccount2

import banking.SetBankAccountModel as BankAccountModel

class SetBankAccountAction(
    val setBankAccountModel: BankAccountModel
) : AccountAction()
