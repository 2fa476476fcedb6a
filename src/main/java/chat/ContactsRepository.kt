/*
 * Extends ChatRepository with a contact API and a concurrent, string-keyed cache of contact view
 * objects.
 */
package chat

import app.chat.api.ContactApi
import app.chat.ContactViewObject
import chat.ChatRepository as ChatHelpers
import java.util.concurrent.ConcurrentHashMap

class ContactsRepository(
    val contactsApi: ContactApi,
) : ChatHelpers() {
    val contactCache = ConcurrentHashMap<String, ContactViewObject>()
}
