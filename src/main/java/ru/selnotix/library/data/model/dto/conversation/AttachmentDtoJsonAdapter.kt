/*
 * Converts AttachmentDto to and from a JSON object keyed by snake_case names. fromJson walks the
 * object's entries and matches each name against a fixed options table. It hands each value to one
 * of four shared sub-adapters, which are obtained from the Moshi instance at construction. toJson
 * writes all eight names back in a fixed order. Only file_type is enforced; the other fields stay
 * null when absent.
 */
package ru.selnotix.library.data.model.dto.conversation

import com.squareup.moshi.JsonReader.Options
import network.result.FileType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class AttachmentDtoJsonAdapter(moshi: Moshi) : JsonAdapter<AttachmentDto>() {
  /**
   * The order here is the contract with fromJson: selectName returns the position in this list, so
   * the key "file_type" yields 2. Reordering the list without updating the when branches would put
   * values into the wrong fields.
   */
  private val options: Options = Options.of("id", "message_id", "file_type",
      "account_id", "extension", "data_url", "thumb_url", "file_size")

  /**
   * The boxed Long type lets null through, and one instance serves id, message_id, account_id and
   * file_size.
   */
  private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "id")

  private val fileTypeAdapter: JsonAdapter<FileType> = moshi.adapter(FileType::class.java,
      emptySet(), "fileType")

  private val anyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
      "extension")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "dataUrl")

  override fun fromJson(reader: JsonReader): AttachmentDto {
    var id: Long? = null
    var messageId: Long? = null
    var fileType: FileType? = null
    var accountId: Long? = null
    var extension: Any? = null
    var dataUrl: String? = null
    var thumbUrl: String? = null
    var fileSize: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = longAdapter.fromJson(reader)
        1 -> messageId = longAdapter.fromJson(reader)
        // An explicit null for file_type fails here, while a missing key is caught only after the
        // loop. If a key appears twice, its later value overwrites the earlier one.
        2 -> fileType = fileTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fileType",
            "file_type", reader)
        3 -> accountId = longAdapter.fromJson(reader)
        4 -> extension = anyAdapter.fromJson(reader)
        5 -> dataUrl = stringAdapter.fromJson(reader)
        6 -> thumbUrl = stringAdapter.fromJson(reader)
        7 -> fileSize = longAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AttachmentDto(
        id = id,
        messageId = messageId,
        fileType = fileType ?: throw Util.missingProperty("fileType", "file_type", reader),
        accountId = accountId,
        extension = extension,
        dataUrl = dataUrl,
        thumbUrl = thumbUrl,
        fileSize = fileSize
    )
  }

  override fun toJson(writer: JsonWriter, value_: AttachmentDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Null fields are still handed to their adapters. The writer's serializeNulls setting decides
    // whether they appear as null in the output.
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("message_id")
    longAdapter.toJson(writer, value_.messageId)
    writer.name("file_type")
    fileTypeAdapter.toJson(writer, value_.fileType)
    writer.name("account_id")
    longAdapter.toJson(writer, value_.accountId)
    writer.name("extension")
    anyAdapter.toJson(writer, value_.extension)
    writer.name("data_url")
    stringAdapter.toJson(writer, value_.dataUrl)
    writer.name("thumb_url")
    stringAdapter.toJson(writer, value_.thumbUrl)
    writer.name("file_size")
    longAdapter.toJson(writer, value_.fileSize)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(AttachmentDto)"
}
