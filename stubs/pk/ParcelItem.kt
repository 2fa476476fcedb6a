// Stand-in for the input-mask library's slot (one place of a mask: a fixed character, or one that takes a
// typed character), which the app names pk.ParcelItem / pk.ParcelItemFactory; no registry here serves it.
package pk

/**
 * One place of a mask. A hardcoded slot always holds [value]; an input slot holds the typed
 * character it accepts. [code] is the slot's tag: [DECORATION] marks a fixed character that the
 * unformatted value leaves out.
 */
class ParcelItem(
    var value: Char?,
    val isHardcoded: Boolean,
    private val rule: (Char) -> Boolean,
) {
    var code: Int = 0

    /** Whether a typed [c] may fill this slot (never for a hardcoded one). */
    fun accepts(c: Char): Boolean = !isHardcoded && rule(c)

    companion object {
        /** The tag of a decoration slot. */
        const val DECORATION = 14779
    }
}

/** Makes the slots of a mask. */
object ParcelItemFactory {

    /** A slot that always holds [c]. */
    @JvmStatic
    fun hardcoded(c: Char): ParcelItem = ParcelItem(c, true) { false }

    /** A slot that takes one digit. */
    @JvmStatic
    fun digit(): ParcelItem = ParcelItem(null, false) { it.isDigit() }
}
