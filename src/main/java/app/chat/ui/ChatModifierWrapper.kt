/*
 * Holds a Modifier with changed and default flags and forwards them with a Composer to
 * com.bumptech.glide.b.h, with bit 0 of changed set and its own second argument ignored.
 */
package app.chat.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

class ChatModifierWrapper(
    val modifier: Modifier,
    val changed: Int,
    val defaults: Int,
) {

    operator fun invoke(composer: Composer, ignored: Int) {
        com.bumptech.glide.b.h(modifier, composer, changed or 1, defaults)
    }
}
