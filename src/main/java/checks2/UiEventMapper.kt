package checks2

import checks.BaseModel
import checks.RetryModel
import checks.SelectCheckAction
import checks.SetIncomeSourceTypeAction
import checks.SetPeriodAction
import checks.SuccessModel
import checks.TimeoutModel
import checksui.ChecksUiEvent
import app.checks.IdCheckFilter
import app.checks.PeriodFilter
import checksui.RetryEvent
import checksui.SuccessEvent
import checksui.TimeoutEvent
import app.checks.TypeFilter

class UiEventMapper : (ChecksUiEvent) -> BaseModel {
    override fun invoke(uiEvent: ChecksUiEvent): BaseModel {
        // This when has no else, so every ChecksUiEvent subtype needs its own branch here. Adding
        // a subtype without one fails to compile.
        return when (uiEvent) {
            is RetryEvent -> RetryModel
            is TimeoutEvent -> TimeoutModel
            is SuccessEvent -> SuccessModel
            is IdCheckFilter -> SelectCheckAction(uiEvent.idCheck)
            is PeriodFilter -> SetPeriodAction(uiEvent.period)
            is TypeFilter -> SetIncomeSourceTypeAction(uiEvent.type)
        }
    }
}
