/*
 * Two-argument callback that turns list interactions into view-model wishes. Kind 0 takes a
 * message and its attachment and posts a wish that depends on the attachment's download state.
 * Every other kind takes a rating value and a message and posts a RateEvent.
 */
package app.chat3

import app.chat.Attachment
import app.chat.Message2
import app.chat.util.ChatWish
import app.chat.Digit as MessageSender
import app.model3.*
import kotlin.jvm.internal.Lambda

class MessageEventHandler(
    private val viewModel: ChatViewModel,
    private val kind: Int,
) : Lambda<Unit>(2), (Any?, Any?) -> Unit {
    override fun invoke(first: Any?, second: Any?) {
        when (kind) {
            0 -> {
                // Kind 0 expects (Message2, Attachment), while other kinds expect (sender,
                // Message2), the reverse order; arguments of the wrong type make these casts
                // throw.
                val message = first as Message2
                val attachment = second as Attachment
                // Downloaded posts AttachmentEvent; Failed or NotDownloaded post
                // FileDownloadEvent; Downloading posts nothing.
                when (attachment.fileDownload) {
                    is FileDownloadSuccess -> {
                        viewModel.handleWish(AttachmentEvent(attachment))
                    }

                    is ErrorEvent, FileDownloadDefaults -> {
                        viewModel.handleWish(ChatWish.FileDownloadEvent(message, attachment))
                    }

                    is Progress -> {}
                }
            }

            else -> {
                val rate = first as MessageSender
                val message = second as Message2
                viewModel.handleWish(RateEvent(rate, message))
            }
        }
    }
}
