package xn

import app.createcheck.CheckAction
import app.createcheck.CheckCreateAction
import app.createcheck.CheckNoAction
import app.createcheck.IncomeTypeAction
import app.createcheck.InnChangedAction
import app.createcheck.NameChangedAction
import app.createcheck.NameOrBicAction
import app.createcheck.OtherValueChangedAction
import app.createcheck.PaymentDateAction
import app.createcheck.ValueChangedAction
import app.checks.create.BankQueryInput
import app.checks.create.CheckUiEvent
import app.checks.create.CheckUiEventEmpty
import app.checks.create.CheckUiEventNone
import app.checks.create.ClientTypeSelected
import app.checks.create.DateInput
import app.checks.create.InnInput
import app.checks.create.NameInput
import app.checks.create.OtherValueInput
import app.checks.create.ValueInput

/**
 * Преобразует событие UI потока создания чека в действие
 */
internal class CheckCreateUiEventMapper : Function1<CheckUiEvent, CheckCreateAction> {

    /**
     * This when is used as an expression, so it must cover every CheckUiEvent subtype. A new event
     * fails to compile until it is mapped here. CheckUiEventNone maps to CheckAction, and
     * CheckUiEventEmpty maps to CheckNoAction.
     */
    override fun invoke(uiEvent: CheckUiEvent) = when (uiEvent) {
        is ClientTypeSelected -> IncomeTypeAction(uiEvent.type)
        is NameInput -> NameChangedAction(uiEvent.name)
        is InnInput -> InnChangedAction(uiEvent.inn)
        is CheckUiEventNone -> CheckAction
        is CheckUiEventEmpty -> CheckNoAction
        is BankQueryInput -> NameOrBicAction(uiEvent.nameOrBic)
        is DateInput -> PaymentDateAction(uiEvent.date)
        is ValueInput -> ValueChangedAction(uiEvent.value)
        is OtherValueInput -> OtherValueChangedAction(uiEvent.value)
    }
}
