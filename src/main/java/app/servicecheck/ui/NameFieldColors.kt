package app.servicecheck.ui

import android.graphics.drawable.Drawable

/**
 * The name field's look: its background, its text colour and the symbol counter's colour, set
 * together by ServiceCheckView.
 */
internal class NameFieldColors(
    val drawable: Drawable,
    val textColor: Int,
    val textHintColor: Int,
)
