/*
 * Clears a contact record through the session repository, taking the repository and inbox id from
 * the interactor and returning the mapped result.
 */
package app.chat2

import chat.DtoMapper
import chat.SessionRepository
import sessions.SessionInteractor

internal class ContactClearCoroutine(
    private val context: SessionInteractor,
    private val value: String,
) {
    suspend operator fun invoke(): Any? {
        // Both casts throw ClassCastException if the interactor holds other types; value is sent
        // as the request's record, with no callback.
        val repository = context.context as SessionRepository
        val inboxId = context.value as String
        return repository.execute(
            request = SessionRepository.ClearContact(
                client = repository,
                baseUrl = inboxId,
                record = value,
                callback = null,
            ),
            mapper = DtoMapper.clearMapper,
        )
    }
}
