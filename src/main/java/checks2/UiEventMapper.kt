/*
 * Translates each UI event into a model or action for the checks screen: retry, timeout and
 * success events map to shared singleton models, while the three filter events carry their check
 * id, period or income type into a new action.
 */
package checks2

import checks.BaseModel
import checks.RetryModel
import checks.SelectCheckAction
import checks.SetIncomeSourceTypeAction
import checks.SetPeriodAction
import checks.SuccessModel
import checks.TimeoutModel
import app.checks.AllPermissionsConfiguration as ChecksUiEvent
import app.checks.IdCheckFilter
import app.checks.PeriodFilter
import app.checks.ConstraintContentLambda as RetryEvent
import app.checks.PdfPayload as SuccessEvent
import app.checks.ContentProvider as TimeoutEvent
import app.checks.TypeFilter

class UiEventMapper : (ChecksUiEvent) -> BaseModel {
    override fun invoke(uiEvent: ChecksUiEvent): BaseModel {
        // The when has no else branch, so the compiler requires these cases to cover every
        // ChecksUiEvent subtype, and adding a subtype without a branch fails to compile.
        return when (uiEvent) {
            is RetryEvent -> RetryModel.INSTANCE
            is TimeoutEvent -> TimeoutModel.INSTANCE
            is SuccessEvent -> SuccessModel.INSTANCE
            is IdCheckFilter -> SelectCheckAction(uiEvent.idCheck)
            is PeriodFilter -> SetPeriodAction(uiEvent.period)
            is TypeFilter -> SetIncomeSourceTypeAction(uiEvent.type)
        }
    }
}
