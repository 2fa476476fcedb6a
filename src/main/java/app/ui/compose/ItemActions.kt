package app.ui.compose

import androidx.compose.ui.unit.dp

internal class
ItemActions(
    val onPrimaryAction: (Any) -> Unit,
    val onSecondaryAction: (Any) -> Unit
) {

    val contentIndentation = 24.dp


    // Always calls the primary action, never the secondary one.
    fun dispatchItem(item: Any) = onPrimaryAction(item)
}
