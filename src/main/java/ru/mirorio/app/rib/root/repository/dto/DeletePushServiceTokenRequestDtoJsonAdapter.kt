/*
 * Converts DeletePushServiceTokenRequestDto to and from a JSON object with one string member,
 * deviceToken. toJson writes that member through the shared string adapter. fromJson walks the
 * object's names, matches them against the prepared options and skips unknown members. It builds
 * the DTO only after the object is closed. A null or absent deviceToken makes fromJson throw
 * instead of returning a value.
 */
package ru.mirorio.app.rib.root.repository.dto

import com.squareup.moshi.JsonReader.Options

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class DeletePushServiceTokenRequestDtoJsonAdapter(moshi: Moshi) : JsonAdapter<DeletePushServiceTokenRequestDto>() {
  /**
   * selectName returns 0 for deviceToken and -1 for any other name.
   */
  private val options: Options = Options.of("deviceToken")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "deviceToken")

  override fun toJson(writer: JsonWriter, value_: DeletePushServiceTokenRequestDto?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.apply {
      beginObject()
      name("deviceToken")
      stringAdapter.toJson(writer, value_.deviceToken)
      endObject()
    }
  }

  override fun fromJson(reader: JsonReader): DeletePushServiceTokenRequestDto {
    var deviceToken: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> deviceToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "deviceToken",
            "deviceToken",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This is reached when the object closed without any deviceToken key, as distinct from an
    // explicit null, which fails earlier.
    return DeletePushServiceTokenRequestDto(
        deviceToken = deviceToken ?: throw Util.missingProperty("deviceToken", "deviceToken", reader)
    )
  }

  override fun toString(): String = buildString(54) {
    append("GeneratedJsonAdapter(").append("DeletePushServiceTokenRequestDto").append(')')
  }
}
