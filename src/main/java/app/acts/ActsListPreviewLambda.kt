/*
 * Shared item renderer that ignores the index and draws each act summary row.
 */
package app.acts

import androidx.compose.runtime.Composable
import app.gardato.ui.ListItemScope

object ActsListPreviewLambda {
    val instance: @Composable ListItemScope.(Int, ActSummary) -> Unit = { _, item ->
        ActItemComposeView(item)
    }
}
