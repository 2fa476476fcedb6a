/*
 * Chat event carrying one Attachment, posted once its download has succeeded.
 */
package app.chat3

import app.chat.util.ChatWish as ChatEvent
import app.chat.Attachment

class AttachmentEvent(
    val attachment: Attachment,
) : ChatEvent()
