/*
 * Keeps a snapshot of every argument to the painter-based image composable, including placeholder,
 * loading and error painters and the three state callbacks. This lets the composition call it
 * again later. invoke ignores its own Int argument and passes the captured values straight
 * through.
 */
package app.chat.filter

import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import kotlin.jvm.internal.ImageComposables

// Recomposition callback that shows the image again with the captured arguments
class ImageFullContentFunction(
    val key: Any?,
    val label: String,
    val modifier: Modifier,
    val placeholderPainter: Painter?,
    val loadingPainter: Painter?,
    val errorPainter: Painter?,
    val onLoading: Function1<ImageState, Unit>?,
    val onSuccess: Function1<ImageState, Unit>?,
    val onError: Function1<ImageState, Unit>?,
    val alignment: Alignment,
    val contentScale: ContentScale,
    val alpha: Float,
    val colorFilter: ColorFilter?,
    val filterQuality: Int,
    val changed: Int,
    val changed1: Int,
    val defaults: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, p2: Int) {
        // The argument order must match imageWithPainters exactly. changed gets its lowest bit
        // set, while changed1 and defaults pass through unchanged.
        ImageComposables.imageWithPainters(
            key,
            label,
            modifier,
            placeholderPainter,
            loadingPainter,
            errorPainter,
            onLoading,
            onSuccess,
            onError,
            alignment,
            contentScale,
            alpha,
            colorFilter,
            filterQuality,
            composer,
            changed or 1,
            changed1,
            defaults
        )
    }
}
