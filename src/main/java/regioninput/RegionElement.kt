/*
 * Declares the region entry, with a name and OKTMO code, as a Command.
 */
package regioninput

data class RegionElement(val name: String, val oktmo: String): Command()
