/*
 * Holds a flag and, when invoked as a composable, renders TopBar with it.
 */
package app.chat.ui

import androidx.compose.runtime.Composable
import app.chat.util.TopBar

class BooleanContentWrapper(private val flag: Boolean) {
    @Composable
    operator fun invoke() {
        TopBar(this@BooleanContentWrapper.flag)
    }
}
