/*
 * Applies one download result to a message's attachments and hands the rebuilt message to the view
 * model. Every attachment is copied, and only those whose id equals item.id receive the new
 * fileDownload, while the rest keep theirs. A success with a null file is stored as an ErrorEvent
 * after a warning, and an incoming ErrorEvent is logged before being stored unchanged.
 */
package app.chat3

import app.chat.Attachment
import app.chat.Message2
import app.model3.ErrorEvent
import app.model3.FileDownload
import app.model3.FileDownloadSuccess
import app.logging.logError
import app.logging.logWarning

suspend fun processAttachmentsCoroutine(
    scope: ChatStore,
    message: Message2,
    viewModel: ChatViewModel,
    item: Attachment,
    file: FileDownload,
) {

    val newAttachments = mutableListOf<Attachment>()
    for (attachments in message.attachments) {
        newAttachments.add(
            attachments.copy(
                fileDownload = when (attachments.id) {
                    // Matching goes by id alone, so if several attachments share item.id, all of
                    // them get this result.
                    item.id -> when (file) {
                        is FileDownloadSuccess -> {
                            if (file.file != null) {
                                file
                            } else {
                                viewModel.logWarning("Файл равен null")
                                ErrorEvent(Throwable("Файл равен null"))
                            }
                        }
                        is ErrorEvent -> {
                            val throwable = file.error
                            viewModel.logError(
                                throwable,
                                "Ошибка при загрузке файла"
                            )
                            file
                        }
                        else -> file
                    }
                    else -> {
                        attachments.fileDownload
                    }
                }
            )
        )
    }
    // The original message is left as is, and only the copy with the new list reaches
    // updateMessage.
    val newMessage = message.copy(attachments = newAttachments)
    viewModel.updateMessage(scope, newMessage)
}
