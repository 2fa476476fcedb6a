package address3

import banking.Address

/** The search is done: the user picked [address] from the suggestions. */
class AddressHolderDone(val address: Address) : AddressHolderEvent()
