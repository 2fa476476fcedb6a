package contact

import app.chat.ContactViewObject
import app.model3.Contact
import chat.ContactsRepository
import chat.DtoMapper
import chat.fetchContact
import chat.updateContact
import network.result.Failure
import network.result.LoadResult
import network.result.LoadSuccess

/**
 * The chat contact in one inbox: read once from the server and then served from the repository's
 * cache, which an update replaces with the server's copy.
 */
class ContactInteractor(
    private val inboxIdentifier: String,
    private val repository: ContactsRepository,
) {

    /**
     * The contact [contact] names by its source id, as a [ContactViewObject]. Without a source id
     * nothing is asked and a [Failure] comes back.
     */
    suspend fun loadContact(contact: Contact): LoadResult {
        val sourceId = contact.sourceId
            ?: return Failure(Throwable("Ошибка при загрузе информации об контакте. sourceId = null"))
        repository.contactCache[CACHE_KEY]?.let { return LoadSuccess(it) }
        return repository.execute({ fetchContact(repository.contactsApi, inboxIdentifier, sourceId) }, DtoMapper.FETCHED_CONTACT)
            .also(::cache)
    }

    /**
     * Sends [contact]'s name, e-mail, phone, identity (with its hash) and device attributes to the
     * server; the contact the server keeps replaces the cached one.
     */
    suspend fun updateContact(contact: ContactViewObject): LoadResult =
        repository.execute({ updateContact(repository.contactsApi, inboxIdentifier, contact) }, DtoMapper.UPDATED_CONTACT)
            .also(::cache)

    private fun cache(result: LoadResult) {
        ((result as? LoadSuccess<*>)?.value as? ContactViewObject)?.let { repository.contactCache[CACHE_KEY] = it }
    }

    private companion object {
        const val CACHE_KEY = "contact_cache"
    }
}
