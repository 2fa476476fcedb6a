package chat

import app.chat.api.ContactApi
import app.chat.ContactViewObject
import chat.ChatRepository as ChatHelpers
import java.util.concurrent.ConcurrentHashMap

class ContactsRepository(
    private val contactsApi: ContactApi,
) : ChatHelpers() {
    /**
     * ConcurrentHashMap rejects null keys and values.
     */
    private val contactCache = ConcurrentHashMap<String, ContactViewObject>()
}
