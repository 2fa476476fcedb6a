package conversation

import chat.ArchiveConversationLambda
import chat.ConversationSource
import chat.DeleteMessageLambda
import chat.DtoMapper
import network.result.LoadResult

/**
 * A contact's conversations in one inbox. A success of [getAllForPackage] holds a list of
 * [app.chat.PendingMessage] (each conversation with its last message and unread count), one of
 * [createConversation] the new conversation as one.
 */
class ConversationInteractor(
    private val inboxIdentifier: String,
    private val repository: ConversationSource,
) {

    /** All conversations of the contact [sourceId]. */
    suspend fun getAllForPackage(sourceId: String): LoadResult = repository.execute(
        DeleteMessageLambda(repository, inboxIdentifier, sourceId),
        DtoMapper.CONVERSATIONS,
    )

    /** Opens a new conversation for the contact [sourceId]. */
    suspend fun createConversation(sourceId: String): LoadResult = repository.execute(
        ArchiveConversationLambda(repository, inboxIdentifier, sourceId),
        DtoMapper.CONVERSATION,
    )
}
