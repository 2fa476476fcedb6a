/*
 * Loads one more page of chat messages through the store. It first checks canPaginate and
 * isNewPageLoading, then passes START_PAGE_LOADING to K. Next it takes the date of the earliest
 * message group as the page cursor and fetches the page on the IO dispatcher. The result is turned
 * into a list, which may be empty, and passed to K inside PageMessagesReducer, followed by
 * FINISH_PAGE_LOADING.
 */
package app.chat3

import com.bumptech.glide.K
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.mvi.IntentSyntax as ChatStore

class PageLoadCoroutine internal constructor(private val viewModel: ChatViewModel) : suspend (ChatStore) -> Unit {
    override suspend operator fun invoke(
        dispatch: ChatStore,
    ): Unit {
        val state = dispatch.state()
        // Both guards return before anything is passed to K.
        if (!state.canPaginate) return
        if (state.isNewPageLoading) return

        // Начало загрузки страницы
        dispatch.K(START_PAGE_LOADING)

        // A missing contact or sourceId falls back to an empty string.
        val sourceId = dispatch.state().contact?.sourceId ?: ""

        // Дата нижнего сообщения на странице
        val messages = dispatch.state().messages
        // The group key with the smallest parsedDate wins; for example, keys with dates 5 and 9
        // give the first message of group 5. An empty map or empty group yields 0L.
        val dateOfbottomMessage =
            messages.keys.minByOrNull { it.parsedDate }?.let { messages[it]?.firstOrNull() }?.date
                ?: 0L

        // Загрузка следующей страницы сообщений
        val loadNextPageResult = withContext(Dispatchers.IO) {
            viewModel.messageInteractor.fetchPage(
                viewModel.conversationId,
                sourceId,
                viewModel.inboxIdentifier,
                dateOfbottomMessage
            )
        }

        // LoadError is logged. LoadError, Empty and any other result all become an empty list, so
        // the reducer always receives a list.
        val loaded = when (loadNextPageResult) {
            is RemotePageResult.LoadError -> {
                viewModel.logErrorWithTag(message = "Ошибка пагинации", exception = loadNextPageResult.exception)
                null
            }

            is RemotePageResult.Empty -> null
            is RemotePageResult.Success -> {
                loadNextPageResult.data
            }

            else -> null
        } ?: listOf()

        // Добавление загруженной страницы
        dispatch.K(PageMessagesReducer(loaded, 1))

        // Завершение загрузки страницы
        dispatch.K(FINISH_PAGE_LOADING)
    }
}
