/*
 * Image state for a load in progress, with an optional painter.
 */
package app.chat.filter

import androidx.compose.ui.graphics.painter.Painter

data class Loading(
    override val painter: Painter?
): ImageState()
