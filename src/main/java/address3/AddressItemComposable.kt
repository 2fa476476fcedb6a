/*
 * Adapts the generic list item renderer to address items by forwarding the position and item to
 * AddressItemView.
 */
package address3

import androidx.compose.runtime.Composable
import app.ui.compose.ItemActions

internal object AddressItemComposable : ItemActions.ItemComposable<ViewEvent> {
    @Composable
    override operator fun invoke(
        listener: ItemActions,
        position: Int,
        item: ViewEvent
    ) {
        listener.AddressItemView(position = position, item = item)
    }
}
