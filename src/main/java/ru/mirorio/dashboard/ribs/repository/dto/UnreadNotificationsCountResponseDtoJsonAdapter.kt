/*
 * Reads and writes UnreadNotificationsCountResponseDto as an object whose value key holds a nested
 * count object. Parsing the inner object is delegated to the UnreadNotificationsCountDto adapter
 * obtained from Moshi, so its required-field rules apply inside. At this level the only checks are
 * that value is present and non-null. toJson writes the wrapper key and hands the nested object to
 * the same delegate.
 */
package ru.mirorio.dashboard.ribs.repository.dto

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.internal.Util

public class UnreadNotificationsCountResponseDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UnreadNotificationsCountResponseDto>() {
  private val options: Options = Options.of("value")

  /**
   * Requested from Moshi at construction, so the nested adapter must be resolvable when this
   * adapter is created.
   */
  private val unreadNotificationsCountDtoAdapter:
      JsonAdapter<UnreadNotificationsCountDto> =
      moshi.adapter<UnreadNotificationsCountDto>(UnreadNotificationsCountDto::class.java,
      emptySet(), "value")

  public override fun fromJson(reader: JsonReader): UnreadNotificationsCountResponseDto {
    var value: UnreadNotificationsCountDto? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Errors here use the property label value__ with JSON name value, and {"value":null}
        // throws in this branch.
        0 -> value = unreadNotificationsCountDtoAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("value__", "value", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return UnreadNotificationsCountResponseDto(
        value = value ?: throw Util.missingProperty("value__", "value", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: UnreadNotificationsCountResponseDto?):
      Unit {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("value")
    // The nested object is written by the delegate, so {"value":{"count":3}} round-trips through
    // both adapters.
    unreadNotificationsCountDtoAdapter.toJson(writer, value.value)
    writer.endObject()
  }

  public override fun toString(): String = buildString(57) {
      append("GeneratedJsonAdapter").append('(').append("UnreadNotificationsCountResponseDto").append(')')
       }
}
