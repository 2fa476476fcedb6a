package addressinput

import banking.Address

/** The address step's root to its main screen: the search gave [address]. */
class AddressEntered(val address: Address)
