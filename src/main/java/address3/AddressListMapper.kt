/*
 * Turns found addresses into list items. An empty result becomes a single AddressNotFound item
 * instead of an empty list.
 */
package address3

import app.input2.ItemList
import banking.Address

object AddressListMapper : (List<Address>) -> ItemList {
    override fun invoke(addressesList: List<Address>): ItemList {
        val list: List<ViewEvent> =
            if (addressesList.isEmpty()) listOf(AddressNotFound)
            else addressesList.map { address -> AddressElement(address) }
        return ItemList(list)
    }
}
