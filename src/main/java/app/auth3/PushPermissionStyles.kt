package app.auth3

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import app.theme3.AppTypography
import app.theme3.Dimensions

/** The prompt's title: the theme's fourth heading. */
internal val AppTypography.titleStyle: TextStyle
    get() = h4

/** The prompt's reasons: the theme's middle text. */
internal val AppTypography.bodyStyle: TextStyle
    get() = textMd

/** The prompt's hint under the reasons: the theme's small text. */
internal val AppTypography.labelStyle: TextStyle
    get() = textSm

/** The gap kept under the prompt's buttons: the theme's bottom padding of a window. */
internal val Dimensions.spacing: Dp
    get() = Dp(windowBottomPadding)
