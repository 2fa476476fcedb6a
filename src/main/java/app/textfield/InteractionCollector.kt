/*
 * Suspends while handing each interaction emitted by the source to the shared ClickLogger.instance
 * collector.
 */
package app.textfield

import androidx.compose.foundation.interaction.MutableInteractionSource

class InteractionCollector(val interactionSource: MutableInteractionSource) {
    suspend fun collectInteractions() {
        interactionSource.interactions.collect(ClickLogger.instance)
    }
}
