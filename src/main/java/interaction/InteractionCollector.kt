package interaction

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects a field's interactions (a press, a focus) into [onInteraction]. R8 merged the app's
 * collectors of this shape into one class told apart by [kind]; kind 3 is the region screen's
 * search field, whose every interaction goes to the screen's events, for the analytics.
 */
class InteractionCollector(
    private val onInteraction: (Any?) -> Unit,
    private val kind: Int,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            3 -> onInteraction(value)
            else -> error("No interaction collector of kind $kind")
        }
    }
}
