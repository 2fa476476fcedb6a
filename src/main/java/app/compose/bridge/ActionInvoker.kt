package app.compose.bridge

import app.chat.Message2

class ActionInvoker(
    private val callback: (Message2) -> Unit,
    private val message: Message2,
    // Every variant invokes the callback with the message
    private val kind: Int,
) : () -> Unit {

    /**
     * Each call forwards the same stored message, so repeated calls deliver it again.
     */
    override fun invoke() {
        callback.invoke(message)
    }
}
