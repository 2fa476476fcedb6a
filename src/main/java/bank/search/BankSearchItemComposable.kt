/*
 * Draws each bank search item with BankItemView, ignoring the index and the ItemActions receiver.
 */
package bank.search

import androidx.compose.runtime.Composable
import app.ui.compose.ItemActions
import bank.search.PdfPayload as SettingsCallbacks

internal val BankSearchItemComposable: @Composable ItemActions.(Int, SettingsCallbacks) -> Unit =
    { _, item -> BankItemView(item) }
