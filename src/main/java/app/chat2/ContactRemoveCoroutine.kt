/*
 * Removes a contact through the session repository and returns the mapped result.
 */
package app.chat2

import chat.DtoMapper
import chat.SessionRepository
import sessions.SessionInteractor

internal class ContactRemoveCoroutine(
    private val context: SessionInteractor,
    private val name: String,
) {
    suspend operator fun invoke(): Any? {
        val repository = context.context as SessionRepository
        val inboxId = context.value as String
        // The name field is sent as the request's sessionId, the interactor's value as baseUrl,
        // and no callback is given.
        return repository.execute(
            request = SessionRepository.RemoveContact(
                client = repository,
                baseUrl = inboxId,
                sessionId = name,
                callback = null,
            ),
            mapper = DtoMapper.removeMapper,
        )
    }
}
