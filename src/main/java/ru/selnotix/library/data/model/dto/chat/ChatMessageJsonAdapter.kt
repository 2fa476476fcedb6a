/*
 * A Moshi adapter for ChatMessage. It reads "event" and "data" by their indexes in the Options
 * table and skips any other key. The event uses a non-null adapter, but a missing event still
 * becomes ConversationEvent.Unknown. Writing always emits both names.
 */
package ru.selnotix.library.data.model.dto.chat

import app.protocol.ConversationEvent
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ChatMessageJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ChatMessage>() {
  /**
   * Index 0 is "event" and index 1 is "data", matching the branches in fromJson.
   */
  private val options: Options = Options.of("event", "data")

  private val eventAdapter: JsonAdapter<ConversationEvent> =
      moshi.adapter(ConversationEvent::class.java, emptySet(), "event")

  private val dataAdapter: JsonAdapter<Data?> =
      moshi.adapter(Data::class.java, emptySet(),
      "data")

  override fun fromJson(reader: JsonReader): ChatMessage {
    var event: ConversationEvent? = null
    var data: Data? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // {"event": null} throws an unexpected-null error, while a missing event key does not.
        0 -> event = eventAdapter.fromJson(reader) ?: throw Util.unexpectedNull("event", "event", reader)
        // Data stays null when the key is absent or its value is null.
        1 -> data = dataAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The Unknown fallback applies only when no "event" key was read.
    return ChatMessage(
        event = event ?: ConversationEvent.Unknown,
        data = data
    )
  }

  override fun toJson(writer: JsonWriter, value: ChatMessage?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("event")
    eventAdapter.toJson(writer, value.event)
    writer.name("data")
    dataAdapter.toJson(writer, value.data)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ChatMessage)"
}
