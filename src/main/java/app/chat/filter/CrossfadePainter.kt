/*
 * Draws a timed crossfade from a start painter to an end painter. The first onDraw records the
 * start time, and each later draw turns elapsed time into a clamped progress value. That progress
 * fades end in, fades start out only when reverseAlpha is set, and bumps recomposeCount so another
 * frame follows. At full progress the painter marks itself finished, drops start and from then on
 * draws only end. Alpha and color filter arrive through the Painter apply hooks and are kept in
 * Compose state.
 */
package app.chat.filter

import android.os.SystemClock
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.times

class CrossfadePainter(
    var start: Painter?,
    val end: Painter?,
    val contentScale: ContentScale,
    val durationMillis: Int,
    val reverseAlpha: Boolean,
    val useIntrinsicFallback: Boolean
) : Painter() {
    /**
     * The value -1 means not started, so timing counts from the first drawn frame rather than from
     * construction.
     */
    var startTimeMillis: Long = -1
    val recomposeCount = mutableStateOf(0)
    val alpha = mutableStateOf(1.0f)
    val colorFilter = mutableStateOf<ColorFilter?>(null)
    var finished = false

    /**
     * Returning true means this painter applies alpha itself, folding it into each layer's alpha
     * in onDraw.
     */
    override fun applyAlpha(alpha: Float): Boolean {
        this.alpha.value = alpha
        return true
    }

    override fun applyColorFilter(colorFilter: ColorFilter?): Boolean {
        this.colorFilter.value = colorFilter
        return true
    }

    /**
     * A null painter counts as Size.Zero. For example, a 100x50 start and an 80x120 end give
     * 100x120. If either size is Unspecified, the known one is used only when useIntrinsicFallback
     * is set.
     */
    override val intrinsicSize: Size
        get() {
            val startSize = start?.intrinsicSize ?: Size.Zero
            val endSize = end?.intrinsicSize ?: Size.Zero
            val hasStartSize = startSize != Size.Unspecified
            val hasEndSize = endSize != Size.Unspecified
            return if (hasStartSize && hasEndSize) {
                Size(
                    maxOf(startSize.width, endSize.width),
                    maxOf(startSize.height, endSize.height)
                )
            } else if (useIntrinsicFallback) {
                if (hasStartSize) startSize else if (hasEndSize) endSize else Size.Unspecified
            } else {
                Size.Unspecified
            }
        }

    fun DrawScope.drawPainter(painter: Painter?, alpha: Float) {
        if (painter != null && !(alpha <= 0.0f)) {
            val size = size
            val intrinsicSize = painter.intrinsicSize
            // The painter is scaled by contentScale only when both sizes are known and non-empty;
            // otherwise it fills the whole draw size.
            var scaledSize = if (!(intrinsicSize == Size.Unspecified) && !intrinsicSize.isEmpty() && !(size == Size.Unspecified) && !size.isEmpty()) {
                intrinsicSize * contentScale.computeScaleFactor(intrinsicSize, size)
            } else {
                size
            }
            if (size == Size.Unspecified || size.isEmpty()) {
                with(painter) {
                    draw(scaledSize, alpha, colorFilter.value)
                }
            } else {
                // Center the scaled painter inside the available area
                val dx = (size.width - scaledSize.width) / 2
                // For example, a 200x100 area holding a 100x100 scaled painter gives dx 50 and dy
                // 0.
                val dy = (size.height - scaledSize.height) / 2
                drawContext.transform.inset(dx, dy, dx, dy)
                with(painter) {
                    draw(scaledSize, alpha, colorFilter.value)
                }
                // The inset is undone so the next painter drawn gets the full area again.
                drawContext.transform.inset(-dx, -dy, -dx, -dy)
            }
        }
    }

    override fun DrawScope.onDraw() {
        if (finished) {
            drawPainter(end, alpha.value)
        } else {
            val uptimeMillis = SystemClock.uptimeMillis()
            if (startTimeMillis == -1L) {
                startTimeMillis = uptimeMillis
            }
            // For example, a 300 ms duration with 150 ms elapsed gives 0.5, and anything past 300
            // ms clamps to 1.
            val progress = ((uptimeMillis - startTimeMillis).toFloat() / durationMillis)
                .coerceIn(0.0f, 1.0f)

            // With alpha 1 and progress 0.25, reverseAlpha gives start 0.75, while otherwise start
            // stays at 1; end is 0.25 either way.
            val startAlpha = if (reverseAlpha) {
                alpha.value - (progress * alpha.value)
            } else {
                alpha.value
            }
            val endAlpha = progress * alpha.value

            // This frame still draws both painters, and the next frame takes the finished branch.
            finished = progress >= 1.0f
            drawPainter(start, startAlpha)
            drawPainter(end, endAlpha)
            if (finished) {
                start = null
            } else {
                // Changing this state schedules another frame
                recomposeCount.value += 1
            }
        }
    }
}
