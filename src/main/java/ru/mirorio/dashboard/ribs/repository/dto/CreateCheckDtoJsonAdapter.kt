/*
 * Converts CreateCheckDto to and from a JSON object with one string key, "encryptedLink", using
 * Moshi's String adapter for the value. Reading skips unknown keys, lets a repeated key overwrite
 * the earlier one, and throws if the value is null or the key never appears. Writing emits exactly
 * that one key.
 */
package ru.mirorio.dashboard.ribs.repository.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CreateCheckDtoJsonAdapter(moshi: Moshi) : JsonAdapter<CreateCheckDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("encryptedLink")

  private val encryptedLinkAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "encryptedLink")

  @Suppress("DEPRECATION")
  override fun fromJson(reader: JsonReader): CreateCheckDto {
    var encryptedLink: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null is rejected here, before the missing-property check below can see
        // it.
        0 -> encryptedLink = encryptedLinkAdapter.fromJson(reader) ?: throw Util.unexpectedNull("encryptedLink", "encryptedLink", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CreateCheckDto(
        encryptedLink = encryptedLink ?: throw Util.missingProperty("encryptedLink", "encryptedLink", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: CreateCheckDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("encryptedLink")
    encryptedLinkAdapter.toJson(writer, value_.encryptedLink)
    writer.endObject()
  }

  /**
   * Capacity 36 is the prefix's 21 characters plus 14 for the class name plus one for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("CreateCheckDto").append(')')
    }
}
