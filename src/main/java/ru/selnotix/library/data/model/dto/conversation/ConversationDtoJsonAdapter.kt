/*
 * Converts ConversationDto to and from JSON. fromJson reads one object and routes each known key,
 * by its index in the options table, to a sub-adapter built once from Moshi. Unknown keys are
 * skipped along with their values. Required fields are checked twice: an explicit null throws
 * inside the loop, and an absent key throws after endObject. toJson emits the six keys in a fixed
 * order.
 */
package ru.selnotix.library.data.model.dto.conversation

import com.squareup.moshi.JsonReader.Options
import com.google.android.gms.measurement.internal.j6_2
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import ru.selnotix.library.data.model.dto.contact.ContactDto

public class ConversationDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ConversationDto>() {
  private val options: Options = Options.of("id", "inbox_id", "messages",
      "contact", "unread_client_messages", "uuid")

  /**
   * This adapter is declared non-nullable and is paired with the null check in the id branch, so a
   * parsed id always carries a number.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
      emptySet(), "id")

  private val inboxIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "inboxId")

  /**
   * fromJson refuses a null messages value, so a parsed conversation always holds a list, which
   * may be empty.
   */
  private val messagesAdapter: JsonAdapter<List<ConversationMessageDto>> =
      moshi.adapter(j6_2.y(ConversationMessageDto::class.java),
      emptySet(), "messages")

  private val contactAdapter: JsonAdapter<ContactDto?> = moshi.adapter(ContactDto::class.java,
      emptySet(), "contact")

  /**
   * The boxed Int type lets a missing or null unread_client_messages stay null instead of failing.
   */
  private val unreadClientMessagesAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "unreadClientMessages")

  private val uuidAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "uuid")

  override fun fromJson(reader: JsonReader): ConversationDto {
    var id: Long? = null
    var inboxId: String? = null
    var messages: List<ConversationMessageDto>? = null
    var contact: ContactDto? = null
    var unreadClientMessages: Int? = null
    var uuid: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Example: {"id":5,"inbox_id":"a","messages":[],"x":1} parses with x skipped and with
        // contact, unreadClientMessages and uuid left null. By contrast, {"id":null,...} throws
        // here before any later key is read.
        0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> inboxId = inboxIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("inboxId",
            "inbox_id", reader)
        2 -> messages = messagesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("messages",
            "messages", reader)
        3 -> contact = contactAdapter.fromJson(reader)
        4 -> unreadClientMessages = unreadClientMessagesAdapter.fromJson(reader)
        5 -> uuid = uuidAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This runs only after the whole object has been consumed, so a required key missing from
    // anywhere in the object is reported here through missingProperty.
    return ConversationDto(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        inboxId = inboxId ?: throw Util.missingProperty("inboxId", "inbox_id", reader),
        messages = messages ?: throw Util.missingProperty("messages", "messages", reader),
        contact = contact,
        unreadClientMessages = unreadClientMessages,
        uuid = uuid
    )
  }

  override fun toJson(writer: JsonWriter, value_: ConversationDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written, including nullable ones that hold null. The writer's serializeNulls
    // setting decides whether those appear in the output.
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("inbox_id")
    inboxIdAdapter.toJson(writer, value_.inboxId)
    writer.name("messages")
    messagesAdapter.toJson(writer, value_.messages)
    writer.name("contact")
    contactAdapter.toJson(writer, value_.contact)
    writer.name("unread_client_messages")
    unreadClientMessagesAdapter.toJson(writer, value_.unreadClientMessages)
    writer.name("uuid")
    uuidAdapter.toJson(writer, value_.uuid)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ConversationDto)"
}
