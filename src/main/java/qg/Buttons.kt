/*
 * Builds the app's themed Compose buttons: AppButton passes its text, icon and loading flag to
 * AppButtonContent, and AppBasicButton wraps that content in a Material Button. AppBasicButton
 * takes its ripple, colours and border from AppButtonColor, and its shape and padding from the
 * theme. The file-wide suppression of error-level deprecation lets the code use APIs flagged that
 * way.
 */
@file:Suppress("DEPRECATION_ERROR")
package qg

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Text
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.theme3.AppTheme

/** Spacer between icon and text. */
val SPACER_SIZE_DP = 6.dp

/** Basic button template. You can use any composable in [content]. */
@Composable
fun AppBasicButton(
    onClick: () -> Unit,
    colors: AppButtonColor = remember { DefaultAppButtonColor() },
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    content: @Composable RowScope.() -> Unit
) {
    // The ripple theme reaches Button only as a composition local, so it must be provided around
    // the Button call; without it the default ripple would be used.
    CompositionLocalProvider(
        LocalRippleTheme provides colors.rippleTheme()
    ) {
        // Only the border is asked for with the enabled flag, so it can change when the button is
        // disabled. Setting elevation to null gives every variant a flat button.
        Button(
            onClick = onClick,
            modifier = modifier,
            enabled = enabled,
            colors = colors.buttonColors(),
            shape = AppTheme.shapes.buttonShape,
            border = colors.buttonBorder(enabled),
            contentPadding = PaddingValues(
                vertical = CoreDimensions.paddingVerticalDefault,
                horizontal = CoreDimensions.paddingHorizontalDefault
            ),
            content = content,
            elevation = null
        )
    }
}

/**
 * Button with text that can show a loading indicator and an icon.
 * Set [loading] to show a [CircularProgressIndicator] before the text, or pass a [painter] to show an icon.
 * For clicking on button, you can use [onClick] lambda.
 * For change colors use [colors] parameter.
 */
@Composable
fun AppButton(
    text: String,
    painter: Painter? = null,
    loading: Boolean = false,
    onClick: () -> Unit,
    colors: AppButtonColor = remember { DefaultAppButtonColor() },
    modifier: Modifier = Modifier,
    enabled: Boolean = true
) {
    // AppButton sets no styling of its own: colours, shape and padding all come from
    // AppBasicButton.
    AppBasicButton(
        onClick = onClick,
        colors = colors,
        modifier = modifier,
        enabled = enabled
    ) {
        AppButtonContent(
            text = text,
            painter = painter,
            loading = loading
        )
    }
}

/** Content for the [AppButton]: a progress indicator while loading, otherwise an optional icon, followed by the text. */
@Composable
internal fun AppButtonContent(
    text: String,
    painter: Painter? = null,
    loading: Boolean = false
) {
    Row(
        modifier = Modifier.wrapContentWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center
    ) {
        // Loading wins over the icon: with loading true and a painter given, only the spinner, the
        // spacer and the text appear.
        if (loading) {
            // The spinner reads the content colour the Button provides, so it matches the text. It
            // has the same size as the icon, so the layout does not shift when switching between
            // them.
            CircularProgressIndicator(
                modifier = Modifier.size(AppTheme.dimensions.iconSize.dp),
                color = LocalContentColor.current,
                strokeWidth = 2.dp
            )
            // A spacer is added only after a leading element, so a text-only button has no leading
            // gap.
            Spacer(modifier = Modifier.width(SPACER_SIZE_DP))
        } else {
            // A null painter draws nothing before the text.
            painter?.let {
                Icon(
                    painter = it,
                    contentDescription = "drawable icons",
                    modifier = Modifier.size(AppTheme.dimensions.iconSize.dp)
                )
                Spacer(modifier = Modifier.width(SPACER_SIZE_DP))
            }
        }
        // Long labels stay on one line and end with an ellipsis instead of wrapping and making the
        // button taller.
        Text(
            text = AnnotatedString(text),
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}
