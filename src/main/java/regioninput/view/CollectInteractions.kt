/*
 * Builds a coroutine block that feeds the source's interaction stream into an InteractionCollector
 * wrapping onInteraction. Nothing is collected until the returned block is launched in a scope.
 */
package regioninput.view

import androidx.compose.foundation.interaction.MutableInteractionSource
import interaction.InteractionCollector
import kotlinx.coroutines.CoroutineScope

fun collectInteractions(
    source: MutableInteractionSource,
    onInteraction: (Any?) -> Unit,
): suspend CoroutineScope.() -> Unit = {
    source.interactions.collect(InteractionCollector(onInteraction, 3))
}
