package app.theme3

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.unit.LayoutDirection

/** Path builders of the theme's custom shapes ([AppShapes]). */
object FocusState {

    /**
     * A sheet of paper with its top end corner folded down: the fold takes a fifth of the
     * shorter side, and it sits on the right in left-to-right layouts, on the left otherwise.
     */
    val documentPath: Path.(Size, LayoutDirection) -> Unit = { size, layoutDirection ->
        val fold = minOf(size.width, size.height) / 5f
        if (layoutDirection == LayoutDirection.Ltr) {
            moveTo(0f, 0f)
            lineTo(size.width - fold, 0f)
            lineTo(size.width, fold)
            lineTo(size.width, size.height)
            lineTo(0f, size.height)
        } else {
            moveTo(size.width, 0f)
            lineTo(fold, 0f)
            lineTo(0f, fold)
            lineTo(0f, size.height)
            lineTo(size.width, size.height)
        }
        close()
    }
}
