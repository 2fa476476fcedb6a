/*
 * Wraps a conversation event with its Data; missing attachments yield an empty list.
 */
package app.protocol

import chat.toAttachment as toAttachmentItem
import ru.selnotix.library.data.model.dto.chat.Data

class ChatMessageItem(
    val messageEvent: ConversationEvent,
    val data: Data,
) : ChatEvent() {
    val attachments get() = data.attachments?.map { it.toAttachmentItem() } ?: emptyList()
}
