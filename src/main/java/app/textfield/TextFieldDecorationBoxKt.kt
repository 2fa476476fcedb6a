/*
 * Builds a material-style text field decoration: it wraps the inner text field with an optional
 * animated label, placeholder and leading and trailing icons, then lays them out with a custom
 * measure policy. decorationBox works out the input phase from focus and the transformed text. It
 * hands that phase to the transition, which supplies label progress and color. It then calls
 * textFieldLayout, which tags each child with a layout id and padding. The helpers further down
 * compute the total height from measured child heights and place a child vertically by
 * interpolating between its resting spot and the label's end position.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.textfield

import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import app.textfield.FieldState as InputPhase
import androidx.compose.material.LocalContentColor
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.IntrinsicMeasurable
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.LayoutIdParentData
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.coerceAtLeast
import androidx.compose.ui.unit.dp
import kotlin.math.max
import kotlin.math.roundToInt

internal val zeroConstraints = Constraints(0, 0, 0, 0)

internal val smallPadding = 4.dp

internal val verticalPadding = 16.dp

internal val iconSpacing = 14.dp

/**
 * Gives every icon box at least a 32dp by 32dp area, so a smaller icon is still centered in a
 * fixed-size slot.
 */
internal val minIconSize = Modifier
    .defaultMinSize(minWidth = 32.dp, minHeight = 32.dp)

@Composable
internal fun decorationBox(
    value: String,
    textFieldStyle: TextFieldStyle,
    innerTextField: @Composable () -> Unit,
    visualTransformation: VisualTransformation,
    label: (@Composable () -> Unit)?,
    placeholder: (@Composable () -> Unit)? = null,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    singleLine: Boolean = true,
    enabled: Boolean = true,
    isError: Boolean = false,
    interactionSource: InteractionSource,
    contentPadding: PaddingValues = textFieldStyle.dimensions.let {
        // Default padding uses the style's horizontal padding for start and end and its vertical
        // padding for top and bottom.
        PaddingValues(
            start = it.horizontalPadding,
            top = it.verticalPadding,
            end = it.horizontalPadding,
            bottom = it.verticalPadding
        )
    },
    colors: TextFieldColors,
) {
    // Keyed on both value and transformation, so the filter reruns only when either changes;
    // emptiness below is judged on the transformed text, not the raw value.
    val transformedText = remember(value, visualTransformation) {
        visualTransformation.filter(AnnotatedString(value))
    }.text.text

    val isFocused = interactionSource.collectIsFocusedAsState().value

    // Focus wins over emptiness, so a focused empty field is Focused rather than UnfocusedEmpty.
    val inputState = when {
        isFocused -> InputPhase.Focused
        transformedText.isEmpty() -> InputPhase.UnfocusedEmpty
        else -> InputPhase.UnfocusedNotEmpty
    }

    val labelColor: @Composable (InputPhase) -> Color = {
        colors.labelColor(enabled, isError, interactionSource).value
    }

    // Whether a label exists is passed along, and the block is given the current label progress
    // and animated label color for this phase.
    TextFieldDecorator.transition(
        inputState,
        labelColor,
        label != null
    ) { labelProgress, animatedLabelColor ->
        val decoratedLabel: @Composable (() -> Unit)? = label?.let {
            @Composable { decoration(color = animatedLabelColor, content = it) }
        }
        // The placeholder is built only while the transformed text is empty; it takes a Modifier
        // so textFieldLayout can attach its layout id and padding.
        val decoratedHint: @Composable ((Modifier) -> Unit)? =
            if (placeholder != null && transformedText.isEmpty()) {
                @Composable { modifier ->
                    Box(modifier) {
                        decoration(color = colors.placeholderColor(enabled).value, content = placeholder)
                    }
                }
            } else {
                null
            }
        val decoratedLeading: @Composable (() -> Unit)? = leadingIcon?.let {
            @Composable {
                decoration(
                    color = colors.leadingIconColor(enabled, isError, interactionSource).value,
                    content = it
                )
            }
        }
        val decoratedTrailing: @Composable (() -> Unit)? = trailingIcon?.let {
            @Composable {
                decoration(
                    color = colors.trailingIconColor(enabled, isError, interactionSource).value,
                    content = it
                )
            }
        }

        // Receives the transformed text rather than the raw value, so the bottom-padding choice in
        // the layout agrees with the empty check above.
        textFieldLayout(
            value = transformedText,
            modifier = Modifier,
            textField = innerTextField,
            label = decoratedLabel,
            hint = decoratedHint,
            leadingIcon = decoratedLeading,
            trailingIcon = decoratedTrailing,
            singleLine = singleLine,
            animationProgress = labelProgress,
            paddingValues = contentPadding
        )
    }
}

@Composable
internal fun textFieldLayout(
    value: String,
    modifier: Modifier,
    textField: @Composable () -> Unit,
    label: @Composable (() -> Unit)?,
    hint: @Composable ((Modifier) -> Unit)?,
    leadingIcon: @Composable (() -> Unit)?,
    trailingIcon: @Composable (() -> Unit)?,
    singleLine: Boolean,
    animationProgress: Float,
    paddingValues: PaddingValues
) {
    // Keyed on animationProgress, so a new policy is made on every frame in which the label
    // progress changes.
    val measurePolicy = remember(singleLine, animationProgress, paddingValues) {
        TextFieldMeasurePolicy(singleLine, animationProgress, paddingValues)
    }
    val layoutDirection = LocalLayoutDirection.current
    // Children carry the ids "Leading", "Trailing", "Hint", "Label" and "TextField", which the
    // layoutId extension below reads back from parent data.
    Layout(
        content = {
            if (leadingIcon != null) {
                Box(
                    modifier = Modifier
                        .layoutId("Leading")
                        .then(minIconSize),
                    contentAlignment = Alignment.Center
                ) { leadingIcon() }
            }
            if (trailingIcon != null) {
                // The end padding sits inside the trailing icon box, which keeps the icon off the
                // field's edge; the leading box gets no such padding.
                Box(
                    modifier = Modifier
                        .layoutId("Trailing")
                        .then(minIconSize)
                        .padding(end = paddingValues.calculateEndPadding(layoutDirection)),
                    contentAlignment = Alignment.Center
                ) { trailingIcon() }
            }

            val startPadding = paddingValues.calculateStartPadding(layoutDirection)
            val endPadding = paddingValues.calculateEndPadding(layoutDirection)
            // The bottom padding only applies to a filled multi-line field
            val bottomPadding =
                if (!singleLine && value.isNotEmpty()) paddingValues.calculateBottomPadding() else 0.dp
            // Next to an icon the horizontal padding shrinks by the icon spacing
            val padding = Modifier.padding(
                start = if (leadingIcon != null) {
                    (startPadding - iconSpacing).coerceAtLeast(0.dp)
                } else {
                    // For example, a 16dp start padding next to a leading icon becomes 16 - 14 =
                    // 2dp, and a 12dp padding would go to -2dp and is clamped to 0.
                    startPadding
                },
                end = if (trailingIcon != null) {
                    (endPadding - iconSpacing).coerceAtLeast(0.dp)
                } else {
                    endPadding
                },
                bottom = bottomPadding
            )

            if (hint != null) {
                // Hint, label and text field all get the same padding modifier, so their text
                // starts at the same x offset.
                hint(Modifier.layoutId("Hint").then(padding))
            }
            if (label != null) {
                // Wrapped in a Box so the label composable receives the id and padding without
                // having to accept a Modifier itself.
                Box(
                    modifier = Modifier
                        .layoutId("Label")
                        .then(padding)
                ) { label() }
            }
            Box(
                modifier = Modifier
                    .layoutId("TextField")
                    .then(padding),
                propagateMinConstraints = true
            ) { textField() }
        },
        modifier = modifier,
        measurePolicy = measurePolicy
    )
}

/**
 * Provides color, optionally with an overridden alpha, as the local content color, and provides
 * style only when it is non-null; otherwise the surrounding text style is inherited.
 */
@Composable
internal fun decoration(
    color: Color,
    style: TextStyle? = null,
    alpha: Float? = null,
    content: @Composable () -> Unit
) {
    val colorAndAlpha: @Composable () -> Unit = @Composable {
        val withAlpha =
            if (alpha == null) color else color.copy(alpha = alpha)

        CompositionLocalProvider(LocalContentColor provides withAlpha, content = content)
    }

    if (style != null) ProvideTextStyle(value = style, content = colorAndAlpha) else colorAndAlpha()
}

/**
 * Converts the dp paddings to pixels by multiplying by density. With a label the top padding is
 * replaced by the label height plus the 4dp gap. Example at density 2: a 20px label, 40px text,
 * 30px hint and 16dp bottom give 20 + 8 + 40 + 32 = 100. Without the label, a 16dp top gives 32 +
 * 40 + 32 = 104.
 */
internal fun calculateHeight(
    textFieldHeight: Int,
    hasLabel: Boolean,
    labelHeight: Int,
    leadingHeight: Int,
    trailingHeight: Int,
    hintHeight: Int,
    constraints: Constraints,
    density: Float,
    paddingValues: PaddingValues
): Int {
    val paddingToLabel = smallPadding.value * density
    val topPadding = paddingValues.calculateTopPadding().value * density
    val bottomPadding = paddingValues.calculateBottomPadding().value * density

    // The text field and the hint share the middle section
    val inputHeight = max(textFieldHeight, hintHeight)
    val middleSectionHeight = if (hasLabel) {
        labelHeight + paddingToLabel + inputHeight + bottomPadding
    } else {
        topPadding + inputHeight + bottomPadding
    }
    // The result is never smaller than the taller icon or the incoming minimum height.
    return max(
        middleSectionHeight.roundToInt(),
        max(
            max(leadingHeight, trailingHeight),
            constraints.minHeight
        )
    )
}

/**
 * Yields null for a measurable that was not given a layoutId modifier.
 */
internal val IntrinsicMeasurable.layoutId: Any?
    get() = (parentData as? LayoutIdParentData)?.layoutId

/**
 * Moves a child from its start position toward labelEndPosition as animationProgress goes from 0
 * to 1.
 */
internal fun Placeable.PlacementScope.placeChild(
    placeable: Placeable,
    leftPositionX: Int,
    height: Int,
    singleLine: Boolean,
    labelEndPosition: Int,
    animationProgress: Float,
    density: Float
) {
    // Single line: starts centered; multi-line: starts at the top padding
    val startPosition = if (singleLine) {
        // Centering rounds half the free space. For example, a 24px child in a 56px height starts
        // at y = 16.
        Alignment.CenterVertically.align(placeable.height, height)
    } else {
        (verticalPadding.value * density).roundToInt()
    }

    // Example: a start of 40, a labelEndPosition of 20 and a progress of 0.5 give 40 - round(20 *
    // 0.5) = 30.
    val positionY =
        startPosition - ((startPosition - labelEndPosition) * animationProgress).roundToInt()

    // placeRelative mirrors leftPositionX in right-to-left layouts.
    placeable.placeRelative(leftPositionX, positionY)
}

/**
 * Lets width sums treat a missing child, such as an absent icon, as taking no space.
 */
internal fun Placeable?.widthOrZero(): Int = this?.width ?: 0
