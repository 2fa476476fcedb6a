/*
 * Builds a multipart form from a draft message and sends it through the message API when invoked.
 * The text and echo id go in as plain fields. Each attachment URI then becomes a streamed
 * ContentUriRequestBody part under the attachments[] field.
 */
package chat

import okhttp3.MultipartBody
import okhttp3.MultipartBody.Builder as MultipartBuilder
import app.chat.Message2 as OutgoingMessage
import app.factory.MediaTypes

final class SendAttachmentsLambda(
    @JvmField val repository: MessageRepository,
    @JvmField val conversationId: String,
    @JvmField val userId: String,
    @JvmField val localId: Long,
    @JvmField val draft: OutgoingMessage,
) : suspend () -> Any? {
    final override suspend fun invoke(): Any? {
        val builder = MultipartBuilder()
        builder.setType(MultipartBody.FORM)
        builder.addFormDataPart("content", draft.text)
        builder.addFormDataPart("echo_id", draft.echoId)
        for (attachment in draft.attachments) {
            val uri = attachment.uri
            // Attachments without a URI are skipped.
            if (uri == null) continue
            val cursor = repository.context.contentResolver.query(uri, null, null, null, null)
            cursor?.moveToFirst()
            val columnIndex = if (cursor != null) {
                cursor.getColumnIndex("_display_name")
            } else {
                -1
            }
            // Without a display name column, the file name is the last path segment, so
            // /docs/a.pdf gives a.pdf. The cursor is closed on both branches.
            val name = if (columnIndex == -1) {
                cursor?.close()
                uri.path?.substringAfterLast("/")
            } else {
                val displayName = if (cursor != null) cursor.getString(columnIndex) else null
                cursor?.close()
                displayName
            }
            val requestBody = ContentUriRequestBody(repository.context.contentResolver, uri)
            val part = MediaTypes.formDataPart("attachments[]", name, requestBody)
            builder.addPart(part)
        }
        // The built form is sent with the conversation id, user id and local id.
        return repository.messageApi.sendMessage(conversationId, userId, localId, builder.build())
    }
}
