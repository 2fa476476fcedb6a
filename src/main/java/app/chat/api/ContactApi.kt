/*
 * Retrofit suspend interface for reading and partially updating a single contact, addressed by
 * inbox and contact identifiers placed in the URL path. Both calls return the raw Response, so
 * callers check the HTTP status before reading the ContactResponse body.
 */
package app.chat.api

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.Path
import ru.selnotix.library.data.model.dto.contact.ContactDto
import ru.selnotix.library.data.model.dto.contact.ContactResponse

interface ContactApi {

    @GET("inboxes/{inbox_identifier}/contacts/{contact_identifier}")
    suspend fun getContact(
        @Path("inbox_identifier") inboxIdentifier: String,
        @Path("contact_identifier") contactIdentifier: String
    ): Response<ContactResponse>

    /**
     * The ContactDto is sent as the PATCH body through the Retrofit instance's converter.
     */
    @PATCH("inboxes/{inbox_identifier}/contacts/{contact_identifier}")
    suspend fun updateContact(
        @Path("inbox_identifier") inboxIdentifier: String,
        @Path("contact_identifier") contactIdentifier: String,
        @Body request: ContactDto
    ): Response<ContactResponse>

}
