/*
 * Maps ContactAttributesDto to and from a flat JSON object of four string fields. fromJson matches
 * each key against options and reads every recognised value through one shared String adapter. It
 * skips unknown keys. No field is required or defaulted, so it calls the constructor directly.
 * toJson writes the four keys in the same order as options.
 */
package ru.selnotix.library.data.model.dto.contact

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("DEPRECATION", "UNCHECKED_CAST", "RedundantVisibilityModifier", "RemoveRedundantQualifierName", "LocalVariableName", "NAME_SHADOWING", "SpellCheckingInspection")
internal class ContactAttributesDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ContactAttributesDto>() {
  /**
   * Keys are matched exactly, so "app_name" counts as unknown and is skipped; only camel-case
   * "appName" fills appName.
   */
  private val options: Options = Options.of("platform", "version", "device", "appName")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "platform")

  /**
   * Capacity 42 equals the length of the returned label.
   */
  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("ContactAttributesDto").append(')')
  }

  public override fun fromJson(reader: JsonReader): ContactAttributesDto {
    var platform: String? = null
    var version: String? = null
    var device: String? = null
    var appName: String? = null
    reader.beginObject()
    // A repeated key overwrites the earlier value, so the last occurrence wins.
    while (reader.hasNext()) {
      when(reader.selectName(options)) {
        0 -> {
          platform = stringAdapter.fromJson(reader)
        }

        1 -> {
          version = stringAdapter.fromJson(reader)
        }

        2 -> {
          device = stringAdapter.fromJson(reader)
        }

        3 -> {
          appName = stringAdapter.fromJson(reader)
        }

        -1 -> {
          /*
           * Unknown name, skip it.
           */
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ContactAttributesDto(
      platform = platform,
      version = version,
      device = device,
      appName = appName
    )
  }

  /**
   * Null fields go to the writer as null values, and its serializeNulls setting decides whether
   * those keys are emitted.
   */
  public override fun toJson(writer: JsonWriter, value_: ContactAttributesDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("platform")
    stringAdapter.toJson(writer, value_.platform)
    writer.name("version")
    stringAdapter.toJson(writer, value_.version)
    writer.name("device")
    stringAdapter.toJson(writer, value_.device)
    writer.name("appName")
    stringAdapter.toJson(writer, value_.appName)
    writer.endObject()
  }
}
