package slots

import androidx.compose.runtime.Composable
import app.ui.compose.ItemActions

/**
 * Draws one row of the search sheet's results: the row at a position, with the list's actions
 * (a pick through [ItemActions.dispatchItem], a new search text through
 * [ItemActions.onSecondaryAction]).
 */
internal typealias ComposableSlot = @Composable ItemActions.(Int, Any) -> Unit
