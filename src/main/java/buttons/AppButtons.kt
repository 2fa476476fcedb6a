package buttons

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.Button
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme3.AppTheme

/**
 * The app's text buttons in Compose: filled in the theme's primary colour unless given other
 * [ButtonColors] (such as [SecondaryButtonColors]).
 */
object AppButtons {

    /** A button that shows [text] and calls [onClick] when tapped; at least a normal button high. */
    @Composable
    fun AppButton(
        text: String,
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
        colors: ButtonColors = PrimaryButtonColors(),
    ) {
        Button(
            onClick = onClick,
            modifier = modifier,
            colors = colors,
            elevation = null,
            contentPadding = PaddingValues(horizontal = 16.dp, vertical = 12.dp),
        ) {
            Text(text = text, style = AppTheme.typography.button)
        }
    }
}

/** The main action's colours: the theme's primary colour with white text. */
@Composable
fun PrimaryButtonColors(): ButtonColors =
    ButtonDefaults.buttonColors(backgroundColor = AppTheme.colors.primary, contentColor = Color.White)

/** A second action's colours, beside a main one: the primary colour's text on a light field. */
@Composable
fun SecondaryButtonColors(): ButtonColors =
    ButtonDefaults.buttonColors(backgroundColor = AppTheme.colors.hintBackground, contentColor = AppTheme.colors.primary)
