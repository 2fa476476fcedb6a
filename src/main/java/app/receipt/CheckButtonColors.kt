package app.receipt

import android.content.res.ColorStateList

/**
 * The receipt's share button colours: its text colour and its background, which the view sets as
 * the button's background tint.
 */
data class CheckButtonColors(
    val textColor: ColorStateList,
    val backgroundColor: ColorStateList
) {
    /** The background as ReceiptView applies it: the button's backgroundTintList. */
    val backgroundTint: ColorStateList
        get() = backgroundColor
}
