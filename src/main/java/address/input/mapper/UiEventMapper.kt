/*
 * Translates each address screen UI event into a Status for the address logic; the when covers
 * every listed event type without an else, and only the domicile switch carries data, its checked
 * flag.
 */
package address.input.mapper

import address.AddressUiEvent
import address.DomicileSwitched
import address.ErrorOccurred
import address.NextClicked
import address.NoOp
import app.address.BoolResultOption
import app.address.EmptyOption
import app.address.ErrorOption
import app.address.Status
import app.address.ValueOption

class UiEventMapper : (AddressUiEvent) -> Status {

    override fun invoke(uiEvent: AddressUiEvent): Status = when (uiEvent) {
        is DomicileSwitched -> BoolResultOption(uiEvent.checked)
        is NextClicked -> ValueOption.INSTANCE
        is ErrorOccurred -> ErrorOption.INSTANCE
        is NoOp -> EmptyOption.INSTANCE
    }
}
