/*
 * Sends an update for a contact through the contacts repository, with its custom attributes
 * replaced by the device's version, device and app name.
 */
package app.chat2

import app.chat.ContactAttributes
import app.chat.ContactViewObject
import chat.ContactsRepository
import chat.DtoMapper
import device.DeviceParams
import contact.ContactInteractor

internal class ContactUpdateCoroutine(
    private val context: ContactInteractor,
    private val contact: ContactViewObject,
    private val params: DeviceParams,
) {
    suspend operator fun invoke() {
        val repository = context.context as ContactsRepository
        val inboxId = context.value as String
        // The mapped result of execute is discarded, so invoke returns Unit.
        repository.execute(
            request = ContactsRepository.UpdateContact(
                client = repository,
                baseUrl = inboxId,
                contactViewObject = with(contact) {
                    // The new view object copies each field of contact except customAttributes,
                    // which is rebuilt from params, so attributes the contact already had are not
                    // sent; a null param would become the text null through toString.
                    ContactViewObject(
                        id = id,
                        idHash = idHash,
                        name = name,
                        email = email,
                        phoneNumber = phoneNumber,
                        avatarUrl = avatarUrl,
                        pubsToken = pubsToken,
                        sourceId = sourceId,
                        customAttributes = ContactAttributes(
                            params.version.toString(),
                            params.device.toString(),
                            params.appName.toString(),
                        ),
                    )
                },
                callback = null,
            ),
            mapper = DtoMapper.contactUpdateMapper,
        )
    }
}
