/*
 * Stores an Int and a set of changed flags, then forwards them with a Composer to
 * com.bumptech.glide.b.b, with bit 0 of changed set and its own second argument ignored.
 */
package app.chat.ui

import androidx.compose.runtime.Composer

class ChatListContentCall(
    val value: Int,
    val changed: Int) {

    operator fun invoke(composer: Composer, ignored: Int) {
        val updatedChanged = changed or 1
        com.bumptech.glide.b.b(value, composer, updatedChanged)
    }

}
