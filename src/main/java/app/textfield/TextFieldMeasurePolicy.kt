package app.textfield

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.offset
import kotlin.math.max

/**
 * Lays out the Blanc text field's slots ([textFieldLayout]'s "Leading", "Trailing", "Label",
 * "Hint" and "TextField"): the icons at the start and end, centred in the height; the label
 * moving from its resting place ([placeChild]) to the top as [animationProgress] goes to 1; the
 * text and the hint under the label and a small gap, or without a label under the top padding
 * (centred in a single-line field). The height is [calculateHeight]'s.
 */
internal class TextFieldMeasurePolicy(
    private val singleLine: Boolean,
    private val animationProgress: Float,
    private val paddingValues: PaddingValues,
) : MeasurePolicy {

    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        val looseConstraints = constraints.copy(minWidth = 0, minHeight = 0)
        val leading = measurables.find { it.layoutId == "Leading" }?.measure(looseConstraints)
        val trailing = measurables.find { it.layoutId == "Trailing" }
            ?.measure(looseConstraints.offset(horizontal = -leading.widthOrZero()))
        val iconsWidth = leading.widthOrZero() + trailing.widthOrZero()
        val topPadding = paddingValues.calculateTopPadding().roundToPx()
        val bottomPadding = paddingValues.calculateBottomPadding().roundToPx()
        val label = measurables.find { it.layoutId == "Label" }
            ?.measure(looseConstraints.offset(horizontal = -iconsWidth, vertical = -bottomPadding))
        val textTop = if (label != null) label.height + smallPadding.roundToPx() else topPadding
        val textConstraints = constraints.copy(minHeight = 0)
            .offset(horizontal = -iconsWidth, vertical = -textTop - bottomPadding)
        val text = measurables.first { it.layoutId == "TextField" }.measure(textConstraints)
        val hint = measurables.find { it.layoutId == "Hint" }?.measure(textConstraints.copy(minWidth = 0))

        val contentWidth = iconsWidth + maxOf(text.width, label.widthOrZero(), hint.widthOrZero())
        val width = max(contentWidth, constraints.minWidth).coerceAtMost(constraints.maxWidth)
        val height = calculateHeight(
            textFieldHeight = text.height,
            hasLabel = label != null,
            labelHeight = label?.height ?: 0,
            leadingHeight = leading?.height ?: 0,
            trailingHeight = trailing?.height ?: 0,
            hintHeight = hint?.height ?: 0,
            constraints = constraints,
            density = density,
            paddingValues = paddingValues,
        ).coerceAtMost(constraints.maxHeight)

        return layout(width, height) {
            leading?.placeRelative(0, Alignment.CenterVertically.align(leading.height, height))
            trailing?.placeRelative(width - trailing.width, Alignment.CenterVertically.align(trailing.height, height))
            val textX = leading.widthOrZero()
            if (label != null) {
                placeChild(label, textX, height, singleLine, 0, animationProgress, density)
                text.placeRelative(textX, textTop)
                hint?.placeRelative(textX, textTop)
            } else {
                text.placeRelative(textX, if (singleLine) Alignment.CenterVertically.align(text.height, height) else textTop)
                hint?.placeRelative(textX, if (singleLine) Alignment.CenterVertically.align(hint.height, height) else textTop)
            }
        }
    }
}
