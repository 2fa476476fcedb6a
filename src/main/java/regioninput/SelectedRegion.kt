package regioninput

import app.ui.compose.ItemActions

/**
 * Hands the chosen region row, the whole element (name and oktmo), to the list's primary action.
 */
internal fun ItemActions.selectedRegion(item: RegionElement) = dispatchItem(item)
