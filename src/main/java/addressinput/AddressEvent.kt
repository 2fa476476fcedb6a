package addressinput

import banking.Address
import domain.AddressType

/**
 * The address step's main screen news to the step's root: the picked address confirmed
 * ([AddressConfirmed]), a search asked for ([SearchAddress]: the address kind [query] and the text
 * to start from, [filter]), an address picked with its parts ([AddressSelected]), back
 * ([SearchCancelled]).
 */
sealed class AddressEvent

class AddressConfirmed(val address: Address) : AddressEvent()

class SearchAddress(val query: AddressType, val filter: String) : AddressEvent()

class AddressSelected(val address: Address) : AddressEvent()

object SearchCancelled : AddressEvent()
