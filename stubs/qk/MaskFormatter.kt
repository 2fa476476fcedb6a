// Stand-in for the input-mask library's formatter (qk.MaskFormatter in the app): formats text through a mask;
// no registry here serves the library.
package qk

import ok.ConfigBuilder

/** Formats text through a mask. */
open class MaskFormatter {
    fun format(mask: ConfigBuilder, text: CharSequence): String = mask.format(text)
}
