package buttons

import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.theme3.AppTheme
import qg.AppButtonColor
import qg.DefaultAppButtonColor

/**
 * The app's text buttons in Compose ([qg.AppButton]): filled in the theme's primary colour unless
 * given other colours (such as [SecondaryButtonColors]).
 */
object AppButtons {

    /** A button that shows [text] and calls [onClick] when tapped. */
    @Composable
    fun AppButton(
        text: String,
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
        colors: AppButtonColor = remember { DefaultAppButtonColor() },
    ) {
        qg.AppButton(text = text, onClick = onClick, colors = colors, modifier = modifier)
    }
}

/** A second action's colours, beside a main one: the primary colour's text on a light field. */
@Composable
fun SecondaryButtonColors(): AppButtonColor = remember { SecondaryAppButtonColor() }

private class SecondaryAppButtonColor : DefaultAppButtonColor() {

    @Composable
    override fun buttonColors(): ButtonColors =
        ButtonDefaults.buttonColors(backgroundColor = AppTheme.colors.hintBackground, contentColor = AppTheme.colors.primary)
}
