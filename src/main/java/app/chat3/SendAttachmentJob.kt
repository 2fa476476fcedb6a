/*
 * Hands the view model to b.B, together with an ApplyDownloadJob built from null, the status, the
 * attachment, the message and the view model.
 */
package app.chat3

import app.chat.Attachment
import app.chat.Message2
import app.model3.FileDownload
import kotlinx.coroutines.CoroutineScope

class SendAttachmentJob(
    private val status: FileDownload,
    private val attachment: Attachment,
    private val message: Message2,
    private val viewModel: ChatViewModel,
) {
    suspend fun run(scope: CoroutineScope) {
        com.bumptech.glide.b.B(viewModel, ApplyDownloadJob(null, status, attachment, message, viewModel))
    }
}
