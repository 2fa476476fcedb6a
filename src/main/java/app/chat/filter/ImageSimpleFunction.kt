/*
 * Keeps a snapshot of the arguments to the callback-based image composable, which takes only
 * loading and success callbacks and no painters, so the composition can call it again later. The
 * Int argument of invoke is ignored.
 */
package app.chat.filter

import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import kotlin.jvm.internal.ImageComposables

// Recomposition callback that shows the image again with the captured arguments
class ImageSimpleFunction(
    val key: Any?,
    val label: String,
    val modifier: Modifier,
    val onLoading: Function1<ImageState, Unit>?,
    val onSuccess: Function1<ImageState, Unit>?,
    val alignment: Alignment,
    val contentScale: ContentScale,
    val alpha: Float,
    val colorFilter: ColorFilter?,
    val filterQuality: Int,
    val changed: Int,
    val defaults: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, p2: Int) {
        // The lowest bit of changed is set before the call, and defaults passes through unchanged.
        ImageComposables.imageWithCallbacks(
            key,
            label,
            modifier,
            onLoading,
            onSuccess,
            alignment,
            contentScale,
            alpha,
            colorFilter,
            filterQuality,
            composer,
            changed or 1,
            defaults
        )
    }
}
