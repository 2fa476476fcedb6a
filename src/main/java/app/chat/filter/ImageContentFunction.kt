/*
 * Keeps a snapshot of Image arguments so the composition can run that call again later. invoke
 * ignores its Int argument and forwards every captured value to Image through callComposable.
 */
package app.chat.filter

import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.foundation.Image
import app.compose.call.callComposable

// Recomposition callback that draws the image content again with the captured arguments
class ImageContentFunction(
    val modifier: Modifier,
    val painter: Painter,
    val contentDescription: String,
    val alignment: Alignment,
    val contentScale: ContentScale,
    val alpha: Float,
    val colorFilter: ColorFilter?,
    val changed: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, p2: Int) {
        // The lowest bit of the captured changed flags is set before they are passed on, and the
        // other bits pass through unchanged.
        callComposable(composer, changed or 1) {
            Image(painter, contentDescription, modifier, alignment, contentScale, alpha, colorFilter)
        }
    }
}
