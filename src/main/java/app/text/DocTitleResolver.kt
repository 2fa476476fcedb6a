package app.text

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * Font metrics for the app's typographies: a size given in sp at scale 1 is multiplied by the
 * user's font scale, so text and its line height grow together.
 */
object DocTitleResolver {
    /**
     * [size] sp times [scale], as a sp [TextUnit].
     */
    fun scaledSp(size: Float, scale: Float): TextUnit = (size * scale).sp

    /**
     * The same scaling under the name AppTypography calls it by.
     */
    fun scaledSize(size: Float, scale: Float): TextUnit = scaledSp(size, scale)
}
