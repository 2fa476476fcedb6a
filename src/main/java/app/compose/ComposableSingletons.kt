package app.compose

import androidx.compose.runtime.Composable
import app.chat.ui.ChatNavigation
import app.theme2.BridatecTheme

/**
 * The chat screen's root composables, which [ComposableLambdas] keeps as composable lambda
 * instances: [lambda1] is the chat's screens, [lambda2] the same in the chat's theme, which
 * BridatecActivity shows.
 */
object ComposableSingletons {

    @JvmField
    val lambda1: @Composable () -> Unit = { ChatNavigation() }

    @JvmField
    val lambda2: @Composable () -> Unit = { BridatecTheme(content = lambda1) }
}
