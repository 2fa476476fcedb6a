package app.chat.api

import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import ru.selnotix.library.data.model.dto.message.ClientRateDto
import ru.selnotix.library.data.model.dto.message.MessageDto
import ru.selnotix.library.data.model.dto.message.UpdateDto

/**
 * All calls but the CSAT one are scoped by inbox and contact identifiers, so a conversation id
 * alone never addresses a message. [getMessages] and [getMessagesBefore] share one path and differ
 * only in the `before` query. [sendMessage] takes a prebuilt [RequestBody], so the caller sets its
 * content type. [updateLastSeen] returns no body.
 */
interface MessageApi {

    /**
     * Retrieves all messages for a conversation with the specified [conversionId].
     */
    @GET("inboxes/{inbox_identifier}/contacts/{contact_identifier}/conversations/{conversation_id}/messages")
    suspend fun getMessages(
        @Path("inbox_identifier") inboxIdentifier: String,
        @Path("contact_identifier") contactIdentifier: String,
        @Path("conversation_id") conversionId: Long
    ): Response<List<MessageDto>>


    /**
     * Update the last seen timestamp of a conversation for a contact.
     */
    @POST("inboxes/{inbox_identifier}/contacts/{contact_identifier}/conversations/{conversation_id}/update_last_seen")
    suspend fun updateLastSeen(
        @Path("inbox_identifier") inboxIdentifier: String,
        @Path("contact_identifier") contactIdentifier: String,
        @Path("conversation_id") conversionId: Long
    ): Response<Void>


    /**
     * Retrieves all messages for a conversation with the specified [conversionId] that were sent before the `before` message ID
     * specified in the parameters.
     */
    @GET("inboxes/{inbox_identifier}/contacts/{contact_identifier}/conversations/{conversation_id}/messages")
    suspend fun getMessagesBefore(
        @Path("inbox_identifier") inboxIdentifier: String,
        @Path("contact_identifier") contactIdentifier: String,
        @Path("conversation_id") conversionId: Long,
        @Query("before") before: Long
    ): Response<List<MessageDto>>


    /**
     * Sends a message to the conversation with the specified [conversionId].
     */
    @POST("inboxes/{inbox_identifier}/contacts/{contact_identifier}/conversations/{conversation_id}/messages")
    suspend fun sendMessage(
        @Path("inbox_identifier") inboxIdentifier: String,
        @Path("contact_identifier") contactIdentifier: String,
        @Path("conversation_id") conversionId: Long,
        @Body body: RequestBody
    ): Response<MessageDto>


    /**
     * Updates the message with the specified [messageId].
     */
    @PATCH("inboxes/{inbox_identifier}/contacts/{contact_identifier}/conversations/{conversation_id}/messages/{message_id}")
    suspend fun updateMessage(
        @Path("inbox_identifier") inboxIdentifier: String,
        @Path("contact_identifier") contactIdentifier: String,
        @Path("conversation_id") conversionId: Long,
        @Path("message_id") messageId: Long,
        @Body request: UpdateDto
    ): Response<MessageDto>


    /**
     * This call is addressed by conversation UUID under the `blanc/` prefix, not by inbox and
     * contact identifiers. The message id in the path names the message the survey belongs to.
     */
    @POST("blanc/conversations/{conversation_uuid}/messages/{message_id}/csat_surveys")
    suspend fun submitCsatSurvey(
        @Path("conversation_uuid") conversionUuid: String,
        @Path("message_id") messageId: Long,
        @Body request: ClientRateDto
    ): Response<Unit>

}
