/*
 * Creates a message for a recorded file on the IO dispatcher. It passes MessageCreateCoroutine the
 * view model's interactor and inbox id, the path, the duration and the given message, and returns
 * the message that the block produces.
 */
package app.chat3

import app.chat.Message2
import app.chat2.MessageCreateCoroutine
import kotlinx.coroutines.withContext as withCoroutineContext
import kotlinx.coroutines.Dispatchers

suspend fun saveRecordCoroutine(
    viewModel: ChatViewModel,
    filePath: String,
    duration: Long,
    attachment: Message2,
): Message2 {
    return withCoroutineContext(
        context = Dispatchers.IO,
        block = MessageCreateCoroutine(
            messageInteractor = viewModel.messageInteractor,
            inboxId = viewModel.inboxId,
            filePath = filePath,
            duration = duration,
            attachment = attachment,
        )
    )
}
