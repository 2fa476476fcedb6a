/*
 * Request to save the given model; SetBankAccountEffectHandler turns it into save effects.
 */
package app.bankaccount.save

import banking.SetBankAccountModel as BankAccountModel

class SetBankAccountAction(
    val setBankAccountModel: BankAccountModel
) : BankAccountAction()
