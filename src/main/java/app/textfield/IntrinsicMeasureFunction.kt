/*
 * Runs one intrinsic-size query on a measurable, picked by kind, and separately emits
 * circularProgressIndicator as a composable; the companion holds shared instances for kinds 0 to
 * 4.
 */
package app.textfield

import androidx.compose.runtime.Composable
import app.ui.compose2.circularProgressIndicator

class IntrinsicMeasureFunction(val kind: Int) {
    operator fun invoke(measurable: androidx.compose.ui.layout.IntrinsicMeasurable, height: Int): Int {
        // The height argument goes unchanged to whichever query kind selects; kind 4 (MIN_WIDTH)
        // and unknown kinds fall to minIntrinsicWidth, like kind 0.
        return when (kind) {
            0 -> measurable.minIntrinsicWidth(height)
            1 -> measurable.maxIntrinsicHeight(height)
            2 -> measurable.maxIntrinsicWidth(height)
            3 -> measurable.minIntrinsicHeight(height)
            else -> measurable.minIntrinsicWidth(height)
        }
    }

    @Composable
    operator fun invoke() {
        // This path ignores kind entirely.
        circularProgressIndicator()
    }

    companion object {
        val CONTENT = IntrinsicMeasureFunction(0)
        val MAX_HEIGHT = IntrinsicMeasureFunction(1)
        val MAX_WIDTH = IntrinsicMeasureFunction(2)
        val MIN_HEIGHT = IntrinsicMeasureFunction(3)
        val MIN_WIDTH = IntrinsicMeasureFunction(4)
    }
}
