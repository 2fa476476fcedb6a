/*
 * Renders a ParcelItem as the string form of its value.
 */
package app.phone.format

import pk.ParcelItem

class NumberStringMapper: (ParcelItem)->String {
    override operator fun invoke(item: ParcelItem): String = item.value.toString()

    companion object {
        val instance = NumberStringMapper()
    }
}
