/*
 * Maps an indexed region element to its oktmo, ignoring the index entirely.
 */
package regioninput.view

import regioninput.RegionElement

object LabelOf : (Int, RegionElement) -> Any? {
    override fun invoke(index: Int, item: RegionElement): Any? =
        item.oktmo
}
