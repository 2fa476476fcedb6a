package app.chat.ui

/**
 * A click handler that tells the event [event] makes, at the time of the click, to [onUiEvent].
 */
class SelectionCallback(
    private val onUiEvent: (Any?) -> Unit,
    private val event: () -> Any?,
) : () -> Unit {

    override fun invoke() = onUiEvent(event())
}
