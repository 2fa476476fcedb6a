// Stand-in for the app's backend: the support chat. The intercom service (BridatecApi) hands out the
// contact and its identity hash; the chat's public client API (ContactApi, ConversationApi,
// MessageApi, served under /public/api/v1/) keeps contacts, conversations and messages.
package server

import java.util.UUID
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import okhttp3.mockwebserver.MockResponse
import server.BackendServer.Call
import server.BackendServer.Route

internal class ChatBackend(private val server: BackendServer) {

    class Contact(val sourceId: String, val accountId: String, val inbox: String, val id: Long) {
        val pubsubToken: String = BackendServer.token(16)
        var name: String? = null
        var email: String? = null
        var phone: String? = null
        var identifier: String? = null
        var attributes: Map<String, Any?>? = null
        val conversations = ArrayList<Conversation>()
    }

    class Conversation(val id: Long, val uuid: String, val inbox: String) {
        val messages = ArrayList<MutableMap<String, Any?>>()
        var contactLastSeen = 0L
    }

    private val secret = ByteArray(32).also { BackendServer.random.nextBytes(it) }
    private val contacts = LinkedHashMap<String, Contact>()
    private var nextId = 1L

    fun routes(): List<Route> {
        val contact = "inboxes/{inbox}/contacts/{contact}"
        val messages = "$contact/conversations/{conversation}/messages"
        return listOf(
            Route("GET", "/api/intercom-service/v1/mobile/chatwootchat/userhash", true, ::userHash),
            Route("GET", "/api/intercom-service/v1/mobile/features/front", false) {
                server.value(mapOf("enableBridatec" to mapOf("enabled" to true)))
            },
            Route("GET", contact, false) { server.ok(contactJson(contact(it))) },
            Route("PATCH", contact, false, ::updateContact),
            Route("GET", "$contact/conversations", false) { call ->
                val c = contact(call)
                server.ok(c.conversations.map { conversationJson(c, it) })
            },
            Route("POST", "$contact/conversations", false) { call ->
                val c = contact(call)
                val conversation = Conversation(nextId++, UUID.randomUUID().toString(), c.inbox)
                c.conversations.add(conversation)
                server.ok(conversationJson(c, conversation))
            },
            Route("GET", messages, false) { call ->
                val conversation = conversation(call)
                val before = call.query("before")?.toLongOrNull()
                server.ok(conversation.messages.filter { before == null || (it["id"] as Long) < before }.takeLast(PAGE))
            },
            Route("POST", messages, false, ::sendMessage),
            Route("POST", "$contact/conversations/{conversation}/update_last_seen", false) { call ->
                conversation(call).contactLastSeen = System.currentTimeMillis() / 1000
                server.empty()
            },
            Route("PATCH", "$messages/{message}", false) { call ->
                val message = message(conversation(call), call.param("message"))
                @Suppress("UNCHECKED_CAST")
                val submitted = call.json()["submitted_values"] as? Map<String, Any?> ?: server.halt(422, "Validation", "submitted_values is required")
                message["content_attributes"] = mapOf("submitted_values" to submitted)
                server.ok(message)
            },
            Route("POST", "blanc/conversations/{uuid}/messages/{message}/csat_surveys", false, ::csat),
        )
    }

    private fun userHash(call: Call): MockResponse {
        val account = call.user
        val ctype = call.query("ctype").orEmpty()
        val inbox = "inbox-" + ctype.ifEmpty { "default" }
        val c = contacts.values.firstOrNull { it.accountId == account.id && it.inbox == inbox }
            ?: Contact(BackendServer.token(16), account.id, inbox, nextId++).also {
                it.identifier = account.id
                it.phone = "+" + account.phone
                contacts[it.sourceId] = it
            }
        return server.value(mapOf("userHash" to hmac(account.id), "sourceId" to c.sourceId))
    }

    private fun contact(call: Call): Contact {
        val c = contacts[call.param("contact")] ?: server.halt(404, "NotFound", "No such contact")
        if (c.inbox != call.param("inbox")) server.halt(404, "NotFound", "No such contact in this inbox")
        return c
    }

    private fun conversation(call: Call): Conversation {
        val id = call.param("conversation").toLongOrNull()
        return contact(call).conversations.firstOrNull { it.id == id } ?: server.halt(404, "NotFound", "No such conversation")
    }

    private fun message(conversation: Conversation, id: String): MutableMap<String, Any?> =
        conversation.messages.firstOrNull { it["id"] == id.toLongOrNull() } ?: server.halt(404, "NotFound", "No such message")

    private fun updateContact(call: Call): MockResponse {
        val c = contact(call)
        val body = call.json()
        val hash = body["identifier_hash"]?.toString()
        val identifier = body["identifier"]?.toString()
        if (identifier != null && hash != hmac(identifier)) server.halt(401, "Unauthorized", "The identifier hash does not match")
        identifier?.let { c.identifier = it }
        body["name"]?.let { c.name = it.toString() }
        body["email"]?.let { c.email = it.toString() }
        body["phone_number"]?.let { c.phone = it.toString() }
        @Suppress("UNCHECKED_CAST")
        (body["custom_attributes"] as? Map<String, Any?>)?.let { c.attributes = it }
        return server.ok(contactJson(c))
    }

    private fun sendMessage(call: Call): MockResponse {
        val c = contact(call)
        val conversation = conversation(call)
        var content: String? = null
        var echoId: String? = null
        val attachments = ArrayList<Map<String, Any?>>()
        val messageId = nextId++
        val parts = call.parts()
        if (parts != null) {
            for (part in parts) {
                val name = part.name
                val file = part.fileName
                val bytes = part.bytes
                if (file != null) {
                    attachments += attachment(messageId, file, part.contentType, bytes)
                } else if (name == "content") {
                    content = String(bytes, Charsets.UTF_8)
                } else if (name == "echo_id") {
                    echoId = String(bytes, Charsets.UTF_8)
                }
            }
        } else {
            val body = call.json()
            content = body["content"]?.toString()
            echoId = body["echo_id"]?.toString()
        }
        if (content.isNullOrBlank() && attachments.isEmpty()) server.halt(422, "Validation", "A message needs content or an attachment")
        val message = messageJson(messageId, conversation, content, INCOMING, "text", contactSender(c), attachments)
        conversation.messages.add(message)
        // The sender's echo id comes back so that it can match the reply to its pending message.
        return server.ok(if (echoId != null) message + ("echo_id" to echoId) else message)
    }

    /** Stores [file]'s [bytes] where its data URL serves them: the attachment of message [messageId]. */
    private fun attachment(messageId: Long, file: String, contentType: String?, bytes: ByteArray): Map<String, Any?> {
        val extension = file.substringAfterLast('.', "").lowercase()
        val type = contentType
            ?: if (extension in setOf("jpg", "jpeg", "png", "gif", "webp")) "image/$extension" else "application/octet-stream"
        val attachmentId = nextId++
        val path = "/files/chat/$attachmentId/$file"
        server.state.files[path] = StoredFile(type, bytes, file)
        val url = server.base + path
        return mapOf("id" to attachmentId, "message_id" to messageId,
            "file_type" to if (type.startsWith("image/")) "image" else "file", "account_id" to 1L,
            "extension" to file.substringAfterLast('.', ""), "data_url" to url, "thumb_url" to url,
            "file_size" to bytes.size.toLong())
    }

    private fun csat(call: Call): MockResponse {
        val uuid = call.param("uuid")
        val conversation = contacts.values.flatMap { it.conversations }.firstOrNull { it.uuid == uuid }
            ?: server.halt(404, "NotFound", "No such conversation")
        val message = message(conversation, call.param("message"))
        if (message["content_type"] != "input_csat") server.halt(422, "Validation", "The message is no survey")
        @Suppress("UNCHECKED_CAST")
        val response = ((call.json()["message"] as? Map<String, Any?>)?.get("submitted_values") as? Map<String, Any?>)
            ?.get("csat_survey_response") as? Map<String, Any?> ?: server.halt(422, "Validation", "csat_survey_response is required")
        val rating = (response["rating"] as? Number)?.toInt() ?: 0
        if (rating !in 1..5) server.halt(422, "Validation", "The rating is 1 to 5")
        val csat = mapOf("rating" to rating, "feedback_message" to response["feedback_message"])
        message["content_attributes"] = mapOf("submitted_values" to mapOf("csat_survey_response" to csat))
        message["csat_survey_response"] = csat
        return server.empty()
    }

    /** An agent's reply into the newest conversation of the account of [phone]; also sent to the chat socket. */
    fun agentReply(phone: String, text: String): Long? = agentMessage(phone, text, "text")

    /** The satisfaction survey an agent sends when closing the newest conversation of the account of [phone]. */
    fun agentSurvey(phone: String): Long? = agentMessage(phone, "Оцените, пожалуйста, ответ", "input_csat")

    /** An agent's [file] of [bytes], sent without text into the newest conversation of the account of [phone]. */
    fun agentFile(phone: String, file: String, bytes: ByteArray): Long? = agentMessage(phone, "", "text", file to bytes)

    private fun agentMessage(phone: String, text: String, contentType: String, file: Pair<String, ByteArray>? = null): Long? {
        val (contact, conversation, message) = synchronized(server.state) {
            val account = server.state.accountByPhone(phone) ?: return null
            val c = contacts.values.filter { it.accountId == account.id }.flatMap { c -> c.conversations.map { c to it } }
                .maxByOrNull { it.second.id } ?: return null
            val sender = mapOf("id" to 1L, "name" to "Поддержка", "available_name" to "Поддержка", "avatar_url" to null,
                "type" to "user", "availability_status" to "online", "thumbnail" to null)
            val id = nextId++
            val attachments = listOfNotNull(file?.let { (name, bytes) -> attachment(id, name, null, bytes) })
            val m = messageJson(id, c.second, text, OUTGOING, contentType, sender, attachments)
            c.second.messages.add(m)
            Triple(c.first, c.second, m)
        }
        server.device.sendChatEvent(contact.pubsubToken, "message.created", message + ("conversation" to mapOf("id" to conversation.id)))
        return message["id"] as Long
    }

    private fun messageJson(id: Long, conversation: Conversation, content: String?, type: Int, contentType: String,
                            sender: Map<String, Any?>, attachments: List<Map<String, Any?>>): MutableMap<String, Any?> = linkedMapOf(
        "id" to id,
        "attachments" to attachments,
        "content_attributes" to null,
        "content" to content,
        "content_type" to contentType,
        "conversation_id" to conversation.id.toString(),
        "created_at" to System.currentTimeMillis() / 1000,
        "message_type" to type.toString(),
        "sender" to sender,
        "csat_survey_response" to null,
    )

    private fun contactSender(c: Contact): Map<String, Any?> = mapOf(
        "id" to c.id, "name" to c.name, "available_name" to c.name, "avatar_url" to null, "type" to "contact",
        "availability_status" to null, "thumbnail" to null,
    )

    private fun contactJson(c: Contact): Map<String, Any?> = mapOf(
        "email" to c.email, "id" to c.id.toString(), "name" to c.name, "pubsub_token" to c.pubsubToken, "source_id" to c.sourceId,
    )

    private fun conversationJson(c: Contact, conversation: Conversation): Map<String, Any?> = mapOf(
        "id" to conversation.id,
        "inbox_id" to conversation.inbox,
        "messages" to conversation.messages.map { m -> m.filterKeys { it != "attachments" && it != "csat_survey_response" } +
            ("attachment" to (m["attachments"] as List<*>).firstOrNull()) + ("private" to false) },
        "contact" to mapOf("identifier" to c.identifier, "email" to c.email, "name" to c.name, "phone_number" to c.phone,
            "avatar_url" to null, "custom_attributes" to c.attributes),
        "unread_client_messages" to conversation.messages.count { it["message_type"] == OUTGOING.toString() && (it["created_at"] as Long) > conversation.contactLastSeen },
        "uuid" to conversation.uuid,
    )

    /** The chat's identity check: HMAC-SHA256 of the contact's identifier, in hex. */
    private fun hmac(identifier: String): String {
        val mac = Mac.getInstance("HmacSHA256")
        mac.init(SecretKeySpec(secret, "HmacSHA256"))
        return mac.doFinal(identifier.toByteArray()).joinToString("") { "%02x".format(it) }
    }

    /** The contact whose pubsub token a chat socket subscribes with. */
    fun contactByPubsub(token: String): Contact? = contacts.values.firstOrNull { it.pubsubToken == token }

    companion object {
        const val PAGE = 20
        const val INCOMING = 0
        const val OUTGOING = 1
    }
}
