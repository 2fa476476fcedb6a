/*
 * Converts CancelReasonItemDto to and from a JSON object with Moshi. Both fields are read and
 * written through one shared string adapter. Reading loops over keys and fills local nullables,
 * then builds the object only after the closing brace. Any unknown key is skipped, and a null or
 * absent field throws.
 */
package ru.mirorio.domain.cancel_reasons.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CancelReasonItemDtoJsonAdapter(moshi: Moshi) : JsonAdapter<CancelReasonItemDto>() {
  /**
   * The order here fixes the indices selectName returns: "code" is 0 and "description" is 1, so
   * reordering breaks the when branches below.
   */
  private val options: Options = Options.of("code", "description")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "code")

  override fun toString(): String = "GeneratedJsonAdapter(CancelReasonItemDto)"

  override fun fromJson(reader: JsonReader): CancelReasonItemDto {
    var code: String? = null
    var description: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, so the last one wins.
      when (reader.selectName(options)) {
        0 -> {
            code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code",
                reader)
        }
        1 -> {
            description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
                "description", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Runs only after the whole object is read. For {"code":"a"} the missing description throws
    // here.
    return CancelReasonItemDto(
        code = code ?: throw Util.missingProperty("code", "code", reader),
        description = description ?: throw Util.missingProperty("description", "description",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: CancelReasonItemDto?) {
    // Null values are refused rather than written as JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    stringAdapter.toJson(writer, value.code)
    writer.name("description")
    stringAdapter.toJson(writer, value.description)
    writer.endObject()
  }
}
