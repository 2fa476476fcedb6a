/*
 * Event wrapping a complete bank account model for the input flow.
 */
package bankinput2

import banking.SetBankAccountModel as BankAccountModel

class SetBankAccountEvent(val setBankAccountModel: BankAccountModel) : BankInputEvent() {
}
