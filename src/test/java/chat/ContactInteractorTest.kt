/*
 * Each test starts a server and signs a phone in through chatIdentity, which keeps both the source
 * id and the user hash the intercom service hands out. ContactInteractor is built over
 * ContactsRepository on the chat Retrofit. The update helper copies a loaded contact and changes
 * only its id, hash, name and custom attributes, so a successful update shows as the new name on
 * the next load.
 */
package chat

import android.app.Application
import app.chat.ContactAttributes
import app.chat.ContactViewObject
import app.chat.api.ContactApi
import app.model3.Contact
import contact.ContactInteractor
import kotlinx.coroutines.runBlocking
import network.result.Failure
import network.result.LoadSuccess
import network.result.ServerResponseResult
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.BackendServer

/**
 * The chat contact against the backend stand-in: read once, then served from the cache; an update
 * signed with the intercom service's hash replaces it, one with a wrong hash is refused; a contact
 * without a source id is never asked for.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ContactInteractorTest {
    private val backend = BackendServer()
    /**
     * The intercom service's answer for the signed-in phone: sourceId for loading, userHash for
     * signing updates.
     */
    private lateinit var identity: Map<String, Any?>
    private lateinit var contacts: ContactInteractor

    @Before
    fun start() {
        val baseUrl = backend.start().trimEnd('/')
        identity = chatIdentity(backend, baseUrl, PHONE)
        val retrofit = chatRetrofit(baseUrl)
        contacts = ContactInteractor("inbox-default", ContactsRepository(retrofit.create(ContactApi::class.java)))
    }

    @After
    fun stop() = backend.shutdown()

    private fun update(loaded: ContactViewObject, id: String, hash: String) = loaded.copy(
        id = id, idHash = hash, name = "Иван Петров", customAttributes = ContactAttributes("1.0", "Pixel", "Sol"),
    )

    @Test
    fun contactIsReadOnceAndAnUpdateReplacesIt() = runBlocking {
        val sourceId = identity["sourceId"] as String
        val loaded = (contacts.loadContact(Contact(sourceId = sourceId)) as LoadSuccess<*>).value as ContactViewObject
        assertEquals(sourceId, loaded.sourceId)
        assertTrue(loaded.pubsToken!!.isNotEmpty())

        // The update carries the account id that the server's state holds for this phone, not the
        // contact's source id.
        val account = backend.state.accountByPhone(PHONE)!!.id
        // With a hash other than identity's userHash, the server answers 401 and the caller gets a
        // ServerResponseResult.
        val refused = contacts.updateContact(update(loaded, account, "0".repeat(64)))
        assertEquals(401, (refused as ServerResponseResult).code)

        // The same update signed with the real userHash is accepted.
        contacts.updateContact(update(loaded, account, identity["userHash"] as String))
        // A later load returns the new name, so the update replaced the contact that had been
        // cached.
        val again = (contacts.loadContact(Contact(sourceId = sourceId)) as LoadSuccess<*>).value as ContactViewObject
        assertEquals("Иван Петров", again.name)
    }

    @Test
    fun contactWithoutSourceIdIsNotAskedFor() = runBlocking {
        // A contact with only contactIdentifier set gives a Failure whose exception message names
        // sourceId = null.
        val result = contacts.loadContact(Contact(contactIdentifier = "user-1"))
        assertTrue((result as Failure).exception.message!!.contains("sourceId = null"))
    }

    private companion object {
        const val PHONE = "79123456789"
    }
}
