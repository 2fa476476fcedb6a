/*
 * Switches to the main dispatcher and runs a SendAttachmentJob for the given download status
 * inside that context. The call suspends until that job returns.
 */
package app.chat3

import app.chat.Attachment
import app.chat.Message2
import app.model3.FileDownload
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SendMessageJob(
    private val viewModel: ChatViewModel,
    private val message: Message2,
    private val attachment: Attachment,
) {
    suspend fun run(file: FileDownload) {
        withContext(Dispatchers.Main) {
            SendAttachmentJob(file, attachment, message, viewModel).run(this)
        }
    }
}
