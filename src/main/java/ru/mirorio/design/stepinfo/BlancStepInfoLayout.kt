/*
 * A text view whose context is wrapped in the Theme_Blanc_StepInfo style, so its default
 * attributes come from that theme.
 */
package ru.mirorio.design.stepinfo

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.AppCompatTextView
import ru.selnotix.sol.R

class BlancStepInfoLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : AppCompatTextView(
    ContextThemeWrapper(
        context,
        R.style.Theme_Blanc_StepInfo
    ),
    attrs
)
