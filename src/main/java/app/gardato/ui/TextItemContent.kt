/*
 * Lazy-list item content that shows the item's string as plain text.
 */
package app.gardato.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

internal object TextItemContent {
    context (AllPermissionsConfiguration)
    @Composable
    operator fun invoke(index: Int, item: String) {
        Text(text = item)
    }
}
