/*
 * A Moshi adapter that reads and writes ChatDto. It matches the four known keys through an Options
 * table and hands each value to a field adapter that was resolved once, in the constructor.
 * Unknown keys are skipped.
 */
package ru.selnotix.library.data.model.dto.chat

import app.protocol.ClientCommand
import app.protocol.ServerFrameType
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import ru.selnotix.library.data.model.adapter.Stringify

class ChatDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ChatDto>() {
  /**
   * The index of each name here must match its branch in fromJson, so 0 is identifier, 1 is
   * command, 2 is message and 3 is type.
   */
  private val options: Options = Options.of("identifier", "command", "message", "type")

  /**
   * Passing the Stringify qualifier makes Moshi look up the adapter registered for Identifier with
   * that annotation; building this adapter fails if none is registered.
   */
  private val identifierAdapter: JsonAdapter<Identifier?> =
      moshi.adapter(Identifier::class.java, setOf(Stringify()),
      "identifier")

  private val commandAdapter: JsonAdapter<ClientCommand?> =
      moshi.adapter(ClientCommand::class.java, emptySet(),
      "command")

  /**
   * A plain Any adapter yields Moshi's generic values, such as maps, lists, strings, doubles and
   * booleans.
   */
  private val messageAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
      "message")

  private val typeAdapter: JsonAdapter<ServerFrameType> =
      moshi.adapter(ServerFrameType::class.java, emptySet(), "type")

  override fun fromJson(reader: JsonReader): ChatDto {
    var identifier: Identifier? = null
    var command: ClientCommand? = null
    var message: Any? = null
    var type: ServerFrameType? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> identifier = identifierAdapter.fromJson(reader)
        1 -> command = commandAdapter.fromJson(reader)
        2 -> message = messageAdapter.fromJson(reader)
        // An explicit null for "type" throws, but a missing "type" key leaves this null and falls
        // back to Unknown below.
        3 -> type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ChatDto(
        identifier = identifier,
        command = command,
        message = message,
        type = type ?: ServerFrameType.Unknown
    )
  }

  /**
   * Each of the four names is always written. Whether null values show up in the output depends on
   * the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value: ChatDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("identifier")
    identifierAdapter.toJson(writer, value.identifier)
    writer.name("command")
    commandAdapter.toJson(writer, value.command)
    writer.name("message")
    messageAdapter.toJson(writer, value.message)
    writer.name("type")
    typeAdapter.toJson(writer, value.type)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ChatDto)"
}
