package address

/**
 * The address step's main screen events: the domicile switch turned ([DomicileSwitched]), the
 * address field tapped to search for an address ([NextClicked]), the next button pressed with the
 * address picked ([ErrorOccurred]), back ([NoOp]).
 */
sealed class AddressUiEvent

class DomicileSwitched(val checked: Boolean) : AddressUiEvent()

object NextClicked : AddressUiEvent()

object ErrorOccurred : AddressUiEvent()

object NoOp : AddressUiEvent()
