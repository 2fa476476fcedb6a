/*
 * Converts each bank-input screen event into the account action it triggers. The name/BIC text,
 * visibility flag, account text and account model pass through into new actions, while the two
 * events whose fields are not read map to shared Instance values.
 */
package app.bank.input

import app.bankaccount2.AccountAction
import app.bankaccount2.ModelNone
import app.bankaccount2.ModelVisible
import app.bankaccount2.ModelZero
import app.bankaccount2.NameOrBicAction
import app.bankaccount2.SetBankAccountAction
import app.bankaccount2.TextChangedAction
import bankinput2.AccountTextEvent
import bankinput2.BankInputEvent
import bankinput2.BankNameOrBicEvent
import bankinput2.PutAccountAndBankEvent as NoneEvent
import bankinput2.SetBankAccountEvent
import bankinput2.VisibilityEvent
import bankinput2.ChatStartEvent as ZeroEvent

class BankInputUiEventMapper : (BankInputEvent) -> AccountAction {

    /**
     * The when has no else branch, so it compiles only while these six event types cover every
     * BankInputEvent.
     */
    override fun invoke(uiEvent: BankInputEvent): AccountAction =
        when (uiEvent) {
            is BankNameOrBicEvent -> NameOrBicAction(uiEvent.nameOrBic)
            is VisibilityEvent -> ModelVisible(uiEvent.visible)
            is AccountTextEvent -> TextChangedAction(uiEvent.text)
            is NoneEvent -> ModelNone.Instance
            is SetBankAccountEvent -> SetBankAccountAction(uiEvent.setBankAccountModel)
            is ZeroEvent -> ModelZero.Instance
        }
}
