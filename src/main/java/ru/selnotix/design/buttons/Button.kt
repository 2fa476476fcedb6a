package ru.selnotix.design.buttons

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.button.MaterialButton

/**
 * The design library's button: Material's button in the style its layout gives it (primary,
 * secondary, secondary inverse, outlined, each also small). The library's inflater puts it in
 * place of every MaterialButton and plain Button tag, so code finds this class behind them.
 */
class Button @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : MaterialButton(context, attrs)
