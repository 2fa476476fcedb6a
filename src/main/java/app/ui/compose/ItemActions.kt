package app.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

internal class
ItemActions(
    val onPrimaryAction: (Any) -> Unit,
    val onSecondaryAction: (Any) -> Unit
) {

    val contentIndentation = 24.dp


    // Always calls the primary action, never the secondary one.
    fun dispatchItem(item: Any) = onPrimaryAction(item)

    /** A list row's content: draws [T] at a position with the list's actions. */
    interface ItemComposable<T> {
        @Composable
        operator fun invoke(listener: ItemActions, position: Int, item: T)
    }
}
