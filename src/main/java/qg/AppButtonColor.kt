@file:Suppress("DEPRECATION_ERROR")
package qg

import androidx.compose.foundation.BorderStroke
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.LocalContentColor
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.RippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.theme3.AppTheme

/** A button's colours ([AppBasicButton]): its fill and content, its press ripple and its border. */
interface AppButtonColor {

    @Composable
    fun rippleTheme(): RippleTheme

    @Composable
    fun buttonColors(): ButtonColors

    /** The border drawn around the button, none when null. */
    @Composable
    fun buttonBorder(enabled: Boolean): BorderStroke?
}

/**
 * The main action's colours: white content on the theme's primary colour, no border; the press
 * ripple takes the content's colour.
 */
open class DefaultAppButtonColor : AppButtonColor {

    @Composable
    override fun rippleTheme(): RippleTheme = ContentRippleTheme

    @Composable
    override fun buttonColors(): ButtonColors =
        ButtonDefaults.buttonColors(backgroundColor = AppTheme.colors.primary, contentColor = Color.White)

    @Composable
    override fun buttonBorder(enabled: Boolean): BorderStroke? = null
}

/** A ripple in the colour of the content it is drawn under (the button's text). */
private object ContentRippleTheme : RippleTheme {

    @Composable
    override fun defaultColor(): Color = LocalContentColor.current

    @Composable
    override fun rippleAlpha(): RippleAlpha = RippleTheme.defaultRippleAlpha(LocalContentColor.current, lightTheme = true)
}
