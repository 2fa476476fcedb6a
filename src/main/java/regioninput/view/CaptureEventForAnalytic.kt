package regioninput.view

import androidx.compose.foundation.interaction.MutableInteractionSource
import kotlinx.coroutines.coroutineScope

/**
 * Tells every interaction with the field that this source belongs to (a press, a focus) to
 * [onUiEvent], for the analytics, through the screen's [collectInteractions] block; suspends until
 * the calling coroutine is cancelled.
 */
suspend fun MutableInteractionSource.captureEventForAnalytic(onUiEvent: (Any?) -> Unit) {
    coroutineScope { collectInteractions(this@captureEventForAnalytic, onUiEvent)(this) }
}
