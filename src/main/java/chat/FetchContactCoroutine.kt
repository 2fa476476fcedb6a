/*
 * Suspending pass-through to ContactApi.getContact with the given header and identifier.
 */
package chat

import app.chat.api.ContactApi

internal suspend fun fetchContact(contactsApi: ContactApi, header: String, identifier: String) = contactsApi.getContact(header, identifier)
