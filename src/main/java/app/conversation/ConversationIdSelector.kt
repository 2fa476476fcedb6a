/*
 * Exposes a shared lambda that returns a pending message's Long id.
 */
package app.conversation

import app.chat.PendingMessage

object ConversationIdSelector {
    val ID_SELECTOR: (elem: PendingMessage) -> Long = { it.id }
}
