/*
 * Click handler for address list rows. Mode 1 always dispatches the item, and any other mode
 * treats the item as an address.
 */
package address3

import app.ui.compose.ItemActions

internal class ItemClickLambda(private val mode: Int, private val listener: ItemActions, private val item: ViewEvent) : () -> Unit {
    override fun invoke() {
        when (mode) {
            1 -> {
                listener.dispatchItem(item)
            }
            else -> {
                // Modes other than 1 need an AddressElement item. An address with a house is
                // dispatched; otherwise its city refines the search.
                val address = (item as AddressElement).address
                if (!address.house.isNullOrEmpty()) {
                    listener.dispatchItem(item)
                } else {
                    // Without a house the city becomes the new search prefix
                    listener.onSecondaryAction("${address.city}, ")
                }
            }
        }
    }
}
