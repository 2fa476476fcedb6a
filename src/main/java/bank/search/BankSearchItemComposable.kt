package bank.search

import androidx.compose.runtime.Composable
import app.ui.compose.ItemActions

/**
 * The Int argument is ignored, and only the second argument is rendered.
 */
internal val BankSearchItemComposable: @Composable ItemActions.(Int, SettingsCallbacks) -> Unit =
    { _, item -> BankItemView(item) }
