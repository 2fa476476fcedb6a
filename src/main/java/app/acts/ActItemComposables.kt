/*
 * Draws one act summary as a padded, full-width, clickable row and reports clicks back through the
 * list item scope. The public extension only passes its receiver scope on to the private view,
 * which wraps ActItemContent in a ConstraintLayout.
 */
package app.acts

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import app.gardato.ui.ListItemScope

@Composable
fun ListItemScope.ActItemComposeView(
    item: ActSummary
) {
    ActItemView(
        scope = this,
        item = item
    )
}

@Composable
private fun ActItemView(
    scope: ListItemScope,
    item: ActSummary
) {
    // The click handler is remembered with scope and item as keys, so a new lambda is built only
    // when one of them changes.
    ConstraintLayout(
        modifier = Modifier
            .padding(
                horizontal = 16.dp,
                vertical = 12.dp
            )
            .fillMaxWidth()
            .clickable(
                onClick = remember(scope, item) {
                    { scope.onItemSelected(item) }
                }
            )
    ) {
        ActItemContent(item)
    }
}
