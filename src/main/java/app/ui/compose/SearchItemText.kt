/*
 * Renders a row as plain text of its string item, ignoring index and actions.
 */
package app.ui.compose

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

internal object
SearchItemText {

    @Composable
    operator fun ItemActions.invoke(index: Int, item: String) = Text(item)
}
