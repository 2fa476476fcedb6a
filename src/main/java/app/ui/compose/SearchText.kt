/*
 * Text plus a selection range. The single-argument constructor places a collapsed cursor at the
 * end, so "abc" gets 3 and 3.
 */
package app.ui.compose

internal class
SearchText(
    val str: String,
    val selectionStart: Int,
    val selectionEnd: Int
) : PlaceholderSlots() {

    constructor(str: String) : this(
        str = str,
        selectionStart = str.length,
        selectionEnd = str.length
    )
}
