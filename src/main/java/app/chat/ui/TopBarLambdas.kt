package app.chat.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme2.BridatecTheme

/**
 * Shared composable lambdas for the chat top bar, held as single instances.
 */
internal object TopBarLambdas {
    
    /**
     * Close button label
     */
    val closeButtonLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = "Закрыть",
            color = BridatecTheme.colors.buttonTextColor,
            letterSpacing = 0.sp,
            style = BridatecTheme.typography.textMd
        )
    }
    
    /**
     * Loading indicator progress
     */
    val loadingIndicator: @Composable AnimatedVisibilityScope.() -> Unit = {
        CircularProgressIndicator(
            modifier = Modifier
                .width(18.dp)
                .height(18.dp),
            color = BridatecTheme.colors.iconTint,
            strokeWidth = 1.5.dp
        )
    }
}
