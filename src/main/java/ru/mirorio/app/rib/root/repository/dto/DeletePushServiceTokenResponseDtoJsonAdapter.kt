/*
 * Converts DeletePushServiceTokenResponseDto to and from a JSON object with one boolean member,
 * isSuccess. Writing emits exactly that member. Reading loops over the object's names, fills
 * isSuccess when its option matches and discards every other member with its value. The DTO is
 * built after endObject. A missing or null isSuccess throws rather than defaulting to false.
 */
package ru.mirorio.app.rib.root.repository.dto

import com.squareup.moshi.JsonReader.Options

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class DeletePushServiceTokenResponseDtoJsonAdapter(moshi: Moshi) : JsonAdapter<DeletePushServiceTokenResponseDto>() {
  /**
   * Index 0 from selectName identifies isSuccess, and unmatched names give -1.
   */
  private val options: Options = Options.of("isSuccess")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isSuccess")

  override fun toJson(writer: JsonWriter, value_: DeletePushServiceTokenResponseDto?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.apply {
      beginObject()
      name("isSuccess")
      booleanAdapter.toJson(writer, value_.isSuccess)
      endObject()
    }
  }

  override fun fromJson(reader: JsonReader): DeletePushServiceTokenResponseDto {
    var isSuccess: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null here throws immediately, because the property is a non-null Boolean.
        0 -> isSuccess = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isSuccess", "isSuccess", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This fires only when the key never appeared, for example with an empty object {}.
    return DeletePushServiceTokenResponseDto(
        isSuccess = isSuccess ?: throw Util.missingProperty("isSuccess", "isSuccess", reader)
    )
  }

  override fun toString(): String = buildString(55) {
    append("GeneratedJsonAdapter(").append("DeletePushServiceTokenResponseDto").append(')')
  }
}
