/*
 * Converts a Conversation to and from a JSON object with the keys assignee_id, unread_count and
 * unread_client_count, using one nullable Int adapter for all three. Reading matches each name
 * against a prebuilt options list and skips any other key, so an absent key simply leaves its
 * field null. Writing emits all three keys every time, writing null where a field is null.
 */
package ru.selnotix.library.data.model.dto.chat

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ConversationJsonAdapter(moshi: Moshi) : JsonAdapter<Conversation>() {
  /**
   * The index of each name here must match the 0, 1 and 2 branches in fromJson.
   */
  private val options: Options = Options.of("assignee_id", "unread_count", "unread_client_count")

  /**
   * Because this adapter is nullable, a JSON null for any of the three keys decodes to null
   * instead of throwing.
   */
  private val intAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "assigneeId")

  override fun fromJson(reader: JsonReader): Conversation {
    var assigneeId: Int? = null
    var unreadCount: Int? = null
    var unreadClientCount: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> assigneeId = intAdapter.fromJson(reader)
        1 -> unreadCount = intAdapter.fromJson(reader)
        2 -> unreadClientCount = intAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Conversation(
        assigneeId = assigneeId,
        unreadCount = unreadCount,
        unreadClientCount = unreadClientCount
    )
  }

  override fun toJson(writer: JsonWriter, value_: Conversation?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("assignee_id")
    intAdapter.toJson(writer, value_.assigneeId)
    writer.name("unread_count")
    intAdapter.toJson(writer, value_.unreadCount)
    writer.name("unread_client_count")
    intAdapter.toJson(writer, value_.unreadClientCount)
    writer.endObject()
  }

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("Conversation").append(')')
    }
}
