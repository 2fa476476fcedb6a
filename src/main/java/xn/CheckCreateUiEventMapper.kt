/*
 * Translates each check-creation UI event into the flow action it triggers, passing along the
 * event's payload: type, text, BIC query, date or value. Several imports are renamed, so read the
 * when through the aliases; for example, AddServiceClicked yields AddServiceAction, and
 * CreateCheckClicked yields CheckNoAction.
 */
package xn

import app.createcheck.AddServiceAction as CheckAction
import app.createcheck.CheckAction as CheckCreateAction
import app.createcheck.CheckNoAction
import app.createcheck.IncomeTypeAction
import app.createcheck.InnChangedAction
import app.createcheck.NameChangedAction
import app.createcheck.NameOrBicAction
import app.createcheck.CheckActionA as OtherValueChangedAction
import app.createcheck.PaymentDateAction
import app.createcheck.CheckActionB as ValueChangedAction
import app.checks.create.BankQueryInput
import app.checks.create.CheckUiEvent
import app.checks.create.CreateCheckClicked as CheckUiEventEmpty
import app.checks.create.AddServiceClicked as CheckUiEventNone
import app.checks.create.ClientTypeSelected
import app.checks.create.DateInput
import app.checks.create.InnInput
import app.checks.create.NameInput
import app.checks.create.ServiceClicked as OtherValueInput
import app.checks.create.ForeignToggled as ValueInput

/**
 * Преобразует событие UI потока создания чека в действие
 */
internal class CheckCreateUiEventMapper : Function1<CheckUiEvent, CheckCreateAction> {

    /**
     * The two click events map to actions without payload. ForeignToggled and ServiceClicked
     * forward their value into CheckActionB and CheckActionA. There is no else branch, so a new
     * CheckUiEvent subtype needs a branch here.
     */
    override fun invoke(uiEvent: CheckUiEvent) = when (uiEvent) {
        is ClientTypeSelected -> IncomeTypeAction(uiEvent.type)
        is NameInput -> NameChangedAction(uiEvent.text)
        is InnInput -> InnChangedAction(uiEvent.text)
        is CheckUiEventNone -> CheckAction
        is CheckUiEventEmpty -> CheckNoAction
        is BankQueryInput -> NameOrBicAction(uiEvent.nameOrBic)
        is DateInput -> PaymentDateAction(uiEvent.date)
        is ValueInput -> ValueChangedAction(uiEvent.value)
        is OtherValueInput -> OtherValueChangedAction(uiEvent.value)
    }
}
