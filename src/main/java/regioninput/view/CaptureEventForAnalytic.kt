package regioninput.view

import androidx.compose.foundation.interaction.MutableInteractionSource

/**
 * Tells every interaction with the field that this source belongs to (a press, a focus) to
 * [onUiEvent], for the analytics; suspends until the calling coroutine is cancelled.
 */
suspend fun MutableInteractionSource.captureEventForAnalytic(onUiEvent: (Any?) -> Unit) {
    interactions.collect { interaction -> onUiEvent(interaction) }
}
