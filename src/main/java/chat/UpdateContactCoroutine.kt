/*
 * Builds a ContactDto from a contact view object and sends it through ContactApi.updateContact.
 */
package chat

import app.chat.api.ContactApi
import app.chat.ContactViewObject
import ru.selnotix.library.data.model.dto.contact.ContactAttributesDto
import ru.selnotix.library.data.model.dto.contact.ContactDto

internal suspend fun updateContact(contactsApi: ContactApi, header: String, contact: ContactViewObject) = run {
    // The path identifier comes from sourceId, and a null sourceId becomes an empty string, while
    // the body carries contact.id instead.
    val identifier = contact.sourceId.orEmpty()

    // Attributes are sent only when customAttributes is present, with the platform always set to
    // "android".
    val params = contact.customAttributes?.let {
        ContactAttributesDto(
            "android",
            it.version,
            it.device,
            it.appName
        )
    }

    val body = ContactDto(
        identifier = contact.id,
        email = contact.email,
        name = contact.name,
        phoneNumber = contact.phoneNumber,
        identifierHash = contact.idHash,
        avatarUrl = contact.avatarUrl,
        customAttributes = params
    )

    contactsApi.updateContact(header, identifier, body)
}
