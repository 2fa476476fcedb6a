// Stand-in for the input-mask library's mask (a row of slots that formats typed text), which the app names
// ok.ConfigBuilder; no registry here serves it.
package ok

import pk.ParcelItem

/**
 * A mask over [slots]: [format] places the characters the input slots accept, in order, with the
 * hardcoded characters between them. With autocomplete on, the hardcoded characters that follow
 * the last typed one are written too; with formatting off, only the typed characters are kept.
 */
class ConfigBuilder(private val slots: Array<ParcelItem>) {

    private var autocomplete = false
    private var formattingEnabled = true

    fun setAutocomplete(autocomplete: Boolean) {
        this.autocomplete = autocomplete
    }

    fun setFormattingEnabled(enabled: Boolean) {
        formattingEnabled = enabled
    }

    /**
     * The mask as a template: each hardcoded slot's character and '_' for each input slot, e.g.
     * "(___) ___-__-__"; a fully typed text formats to the same length.
     */
    val mask: String
        get() = slots.joinToString("") { if (it.isHardcoded) it.value.toString() else "_" }

    /** The mask's formatted text as a whole: its [Format.maxLength] is a fully typed text's length. */
    val format: Format
        get() = Format(slots.size)

    /** A fully typed text is [maxLength] characters long (input and hardcoded slots together). */
    class Format(val maxLength: Int)

    /** [text] formatted by the mask; characters no input slot takes are dropped. */
    fun format(text: CharSequence): String = format(text, autocomplete)

    /**
     * [text] formatted by the mask, writing the hardcoded characters after the last typed one only
     * when [autocomplete] (the watcher turns it off while the user deletes).
     */
    fun format(text: CharSequence, autocomplete: Boolean): String {
        val typed = unformatted(text)
        val out = StringBuilder()
        var next = 0
        for (slot in slots) {
            if (slot.isHardcoded) {
                if (!formattingEnabled) continue
                if (next < typed.length || (autocomplete && next > 0)) out.append(slot.value) else break
            } else {
                if (next >= typed.length) break
                out.append(typed[next++])
            }
        }
        return out.toString()
    }

    /** The typed characters of [text], in order, as the input slots take them (no decoration). */
    fun unformatted(text: CharSequence): String {
        val inputs = slots.filter { !it.isHardcoded }
        val out = StringBuilder()
        var fixed = 0
        for (c in text) {
            // A character equal to the hardcoded slot at its place is the mask's own, not typed.
            if (fixed < slots.size && slots[fixed].isHardcoded && slots[fixed].value == c) {
                fixed++
                continue
            }
            if (out.length < inputs.size && inputs[out.length].accepts(c)) {
                out.append(c)
                fixed = slots.indexOf(inputs[out.length - 1]) + 1
            }
        }
        return out.toString()
    }
}
