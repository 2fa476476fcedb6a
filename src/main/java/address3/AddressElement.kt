/*
 * Wraps one found address as an item of the search result list.
 */
package address3

import banking.Address

data class AddressElement(val address: Address) : ViewEvent()
