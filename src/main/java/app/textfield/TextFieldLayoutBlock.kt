/*
 * Positions a text field's measured children within totalWidth by height; as a PlacementScope
 * function it can serve as a layout's placement block. Both paths put the leading icon at the left
 * edge and the trailing icon at the right, each vertically centered. With contentPlaceable, the
 * label's y moves with paddings.progress and text and placeholder go through placeChild; without
 * it they sit at a fixed y after the leading icon. placeRelative mirrors x in right-to-left
 * layouts.
 */
package app.textfield

import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import kotlin.math.roundToInt

class TextFieldLayoutBlock(
    val contentPlaceable: Placeable?,
    val leadingWidth: Int,
    val horizontalPadding: Int,
    val trailingWidth: Int,
    val totalWidth: Int,
    val height: Int,
    val textPlaceable: Placeable,
    val placeholderPlaceable: Placeable?,
    val leadingPlaceable: Placeable?,
    val trailingPlaceable: Placeable?,
    val paddings: TextFieldPaddings,
    val scope: MeasureScope
) : Function1<Placeable.PlacementScope, Unit> {

    override fun invoke(placementScope: Placeable.PlacementScope) {
        val trailing = trailingPlaceable
        val leading = leadingPlaceable
        val placeholder = placeholderPlaceable
        // A present contentPlaceable selects the animated path below; without it no progress value
        // is read.
        if (contentPlaceable != null) {
            var leadingWidth = this.leadingWidth
            // A negative leadingWidth is clamped to 0, so the label's final y at full progress
            // cannot go above the top.
            if (leadingWidth < 0) {
                leadingWidth = 0
            }
            // offsetX is passed to placeChild for text and placeholder; the leading child's x
            // below uses widthOrZero instead.
            val offsetX = horizontalPadding + leadingWidth + trailingWidth
            val text = textPlaceable
            val centered = paddings.centerVertically
            val progress = paddings.progress
            val density = scope.density
            val smallPaddingValue = smallPadding
            if (leading != null) {
                with(placementScope) {
                    // Example: a leading height of 24 in a height of 56 gives y = (56 - 24) / 2 =
                    // 16.
                    leading.placeRelative(
                        0,
                        Alignment.CenterVertically.align(leading.height, height)
                    )
                }
            }
            if (trailing != null) {
                with(placementScope) {
                    // Right-aligned: a 24px-wide trailing icon in a totalWidth of 300 gets x =
                    // 276.
                    trailing.placeRelative(
                        totalWidth - trailing.width,
                        Alignment.CenterVertically.align(trailing.height, height)
                    )
                }
            }
            // the label moves from its resting position towards its floating position as progress grows
            val align = if (centered) {
                Alignment.CenterVertically.align(contentPlaceable.height, height)
            } else {
                (textFieldPadding.value * density).roundToInt()
            }
            // Example: align 40, leadingWidth 8, progress 0.5 gives 40 - round(32 * 0.5) = 24;
            // progress 0 keeps y at align, and progress 1 lands it at leadingWidth.
            val offset = align - ((align - leadingWidth) * progress).roundToInt()
            with(placementScope) {
                contentPlaceable.placeRelative(
                    app.textfield.widthOrZero(leading),
                    offset
                )
            }
            // Text and placeholder share the same x, offsetX, progress and density, so they are
            // placed by one rule.
            app.textfield.placeChild(
                placementScope,
                text,
                app.textfield.widthOrZero(leading),
                height,
                centered,
                offsetX,
                progress,
                density
            )
            if (placeholder != null) {
                app.textfield.placeChild(
                    placementScope,
                    placeholder,
                    app.textfield.widthOrZero(leading),
                    height,
                    centered,
                    offsetX,
                    progress,
                    density
                )
            }
        } else {
            val text = textPlaceable
            val centered = paddings.centerVertically
            val density = scope.density
            val smallPaddingValue = smallPadding
            // The top padding is converted from dp to px, e.g. 16dp at density 2.5 gives 40.
            val topPadding = (
                paddings.paddingValues.calculateTopPadding()
                    .value * density
            ).roundToInt()
            if (leading != null) {
                with(placementScope) {
                    leading.placeRelative(
                        0,
                        Alignment.CenterVertically.align(leading.height, height)
                    )
                }
            }
            if (trailing != null) {
                with(placementScope) {
                    trailing.placeRelative(
                        totalWidth - trailing.width,
                        Alignment.CenterVertically.align(trailing.height, height)
                    )
                }
            }
            // Centered text is aligned in the full height; otherwise it sits at topPadding,
            // ignoring progress.
            val textY: Int
            if (centered) {
                textY = Alignment.CenterVertically.align(text.height, height)
            } else {
                textY = topPadding
            }
            with(placementScope) {
                text.placeRelative(app.textfield.widthOrZero(leading), textY)
            }
            if (placeholder != null) {
                // The placeholder uses the same y rule as the text, measured against its own
                // height.
                val placeholderY = if (centered) {
                    Alignment.CenterVertically.align(placeholder.height, height)
                } else {
                    topPadding
                }
                with(placementScope) {
                    placeholder.placeRelative(
                        app.textfield.widthOrZero(leading),
                        placeholderY
                    )
                }
            }
        }
    }
}
