package app.ui4

import app.amount.Action
import app.amount.LoadItemAction
import app.amount.SaveAction
import app.amount.SetAmountAction
import app.amount.SetNameAction
import app.servicecheck.ui.ConstraintContentLambda
import app.servicecheck.ui.DecimalValue
import app.servicecheck.ui.InstanceB as AddServiceCheckClicked
import app.servicecheck.ui.InstanceD as DeleteServiceCheckClicked
import app.servicecheck.ui.ServiceName

/**
 * Turns the service line editor's view events into its actions: typing sets the name or the
 * amount, the add button saves the line and the delete button asks the host to remove it.
 */
class UiEventMapper : (ConstraintContentLambda) -> Action {
    override fun invoke(event: ConstraintContentLambda): Action = when (event) {
        is ServiceName -> SetNameAction(event.name)
        is DecimalValue -> SetAmountAction(event.value)
        is AddServiceCheckClicked -> SaveAction
        is DeleteServiceCheckClicked -> LoadItemAction
        else -> throw IllegalArgumentException("Unexpected view event: $event")
    }
}
