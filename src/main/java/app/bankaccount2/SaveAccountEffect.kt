/*
 * Effect carrying the account model to save; mapped to SetBankAccountResult.
 */
package app.bankaccount2

import banking.SetBankAccountModel as BankAccountModel

class SaveAccountEffect(val setBankAccountModel: BankAccountModel) : AccountEffect()
