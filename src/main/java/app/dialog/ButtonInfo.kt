/*
 * Describes one dialog button: its label, an optional click listener and whether the label uses
 * the negative color.
 */
package app.dialog

import app.dialog.ButtonListener as ViewEvent

data class ButtonInfo(
    val text: String,
    val listener: ViewEvent?,
    val textIsNegative: Boolean,
)
