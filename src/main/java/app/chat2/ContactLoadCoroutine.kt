/*
 * Loads one contact's details, serving a cached view object when there is one and otherwise
 * fetching it from the contacts repository by source id.
 */
package app.chat2

import app.chat.ContactViewObject
import app.model3.Contact
import network.result.Failure
import network.result.LoadResult
import network.result.LoadSuccess
import chat.ContactsRepository
import chat.DtoMapper
import contact.ContactInteractor

internal class ContactLoadCoroutine(
    private val source: Contact,
    private val context: ContactInteractor,
) {
    suspend operator fun invoke(): LoadResult {
        // A contact with no sourceId fails at once with a Failure, before the repository is
        // touched.
        val sourceId = source.sourceId
            ?: return Failure(Throwable("Ошибка при загрузе информации об контакте. sourceId = null"))

        val repository = context.context as ContactsRepository
        val inboxId = context.value as String
        // A hit under the contact_cache key is wrapped in LoadSuccess and no request is sent; only
        // a miss reaches executeCached, with ActionSelectHandler as its error action.
        val cached = repository.contactCache["contact_cache"] as ContactViewObject?
        return cached?.let(::LoadSuccess) ?: repository.executeCached(
            request = ContactsRepository.FetchContact(
                client = repository,
                baseUrl = inboxId,
                sourceId = sourceId,
                callback = null,
            ),
            mapper = DtoMapper.contactMapper,
            onErrorAction = ActionSelectHandler(repository, 20),
        )
    }
}
