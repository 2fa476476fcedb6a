/*
 * Retrofit suspend interface for a contact's conversations: both methods use the same path and
 * differ only in GET versus POST.
 */
package app.chat.api

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import ru.selnotix.library.data.model.dto.conversation.ConversationDto

/**
 * Because the result is a Response, a non-2xx status does not throw: body() is then null and the
 * details are in errorBody(). createConversation sends no request body.
 */
interface ConversationApi {

    /**
     * Retrieves all conversations for a contact.
     */
    @GET("inboxes/{inbox_identifier}/contacts/{contact_identifier}/conversations")
    suspend fun getConversations(
        @Path("inbox_identifier") inboxIdentifier: String,
        @Path("contact_identifier") contactIdentifier: String
    ): Response<List<ConversationDto>>


    /**
     * Creates a new conversation for a contact.
     */
    @POST("inboxes/{inbox_identifier}/contacts/{contact_identifier}/conversations")
    suspend fun createConversation(
        @Path("inbox_identifier") inboxIdentifier: String,
        @Path("contact_identifier") contactIdentifier: String
    ): Response<ConversationDto>

}
