package app.text

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * Text-size helpers for the typography sets: a design size in sp multiplied by the user's text
 * scale.
 */
object DocTitleResolver {

    /**
     * [size] sp times [scale]; a scale of 1 leaves the design size unchanged.
     */
    fun scaledSp(size: Float, scale: Float): TextUnit = (size * scale).sp

    /**
     * The same scaling as [scaledSp], under the name the second typography set uses.
     */
    fun scaledSize(size: Float, scale: Float): TextUnit = scaledSp(size, scale)
}
