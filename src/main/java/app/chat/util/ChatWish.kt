package app.chat.util

import app.chat.Attachment
import app.chat.Message2
import app.chat.SendState

/**
 * A wish the chat screen hands its view model (`ChatViewModel.handleWish`): a picked attachment or
 * source, a failed message to send again, a sent message, a rating, a user action on a message.
 */
abstract class ChatWish {

    /** The user sends [text] as a new message. */
    class SendTextEvent(val text: String) : ChatWish()

    /** The list was scrolled up to its oldest message: the page before it is wanted. */
    object ChatScrolled : ChatWish()

    /** The user downloads [attachment] of [message]. */
    class FileDownloadEvent(val message: Message2, val attachment: Attachment) : ChatWish()

    /** The list is to show its newest message. */
    object ScrollToBottomEffect : ChatWish()

    /** The list is to go back to its start. */
    object ScrollToTopEffect : ChatWish()

    /** Something the user did on the chat screen that analytics counts, by its event [name]. */
    class TrackEvent(val name: String) : ChatWish()

    /** The chat's tab came to the front: what it shows is now seen. */
    object TabSelected : ChatWish()

    /** The user answers [message]. */
    class ReplyEvent(val message: Message2) : ChatWish()

    /** The server reports [messageId]'s send [status]. */
    class MessageStatusEvent(val status: SendState, val messageId: Long) : ChatWish()
}
