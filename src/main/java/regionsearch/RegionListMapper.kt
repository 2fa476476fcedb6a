/*
 * Converts filtered regions into display items for the search list.
 */
package regionsearch

import banking.MunicipalityInfo
import regioninput.RegionElement
import regioninput.RegionNotFoundItem
import app.input2.ItemList

val RegionListMapper: (List<MunicipalityInfo>) -> ItemList = { filteredRegions ->
    if (filteredRegions.isNotEmpty()) {
        val items = filteredRegions.map { municipalityInfo ->
            RegionElement(
                name = municipalityInfo.name,
                oktmo = municipalityInfo.oktmo,
            )
        }

        ItemList(items)
    } else {
        // Show "no region found element"
        ItemList(listOf(RegionNotFoundItem))
    }
}
