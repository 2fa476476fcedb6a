/*
 * Image state for a finished load, holding the painter and Coil's success result.
 */
package app.chat.filter

import androidx.compose.ui.graphics.painter.Painter
import coil.request.SuccessResult as LoadSuccess

data class Success constructor(
    override val painter:  Painter,
    val result: LoadSuccess
): ImageState()
