/*
 * Reads and writes ContactResponse as a JSON object of five string fields. fromJson loops over the
 * keys, picks the field by the index selectName returns, and reads each value with one shared
 * String adapter. It skips unknown names. No field is required, so the constructor is called
 * directly. toJson writes the keys in the order of options.
 */
package ru.selnotix.library.data.model.dto.contact

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("DEPRECATION", "UNCHECKED_CAST", "RedundantVisibilityModifier", "RemoveRedundantQualifierName", "LocalVariableName", "NAME_SHADOWING", "SpellCheckingInspection")
internal class ContactResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ContactResponse>() {
  private val options: Options = Options.of("email", "id", "name", "pubsub_token", "source_id")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "email")

  /**
   * Capacity 37 equals the length of the returned label.
   */
  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("ContactResponse").append(')')
  }

  public override fun fromJson(reader: JsonReader): ContactResponse {
    var email: String? = null
    var id: String? = null
    var name: String? = null
    var pubsubToken: String? = null
    var sourceId: String? = null
    reader.beginObject()
    // Keys may come in any order, and a repeated key keeps its last value.
    while (reader.hasNext()) {
      when(reader.selectName(options)) {
        0 -> {
          email = stringAdapter.fromJson(reader)
        }

        1 -> {
          id = stringAdapter.fromJson(reader)
        }

        2 -> {
          name = stringAdapter.fromJson(reader)
        }

        3 -> {
          pubsubToken = stringAdapter.fromJson(reader)
        }

        4 -> {
          sourceId = stringAdapter.fromJson(reader)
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
    // Example: {"id":"7","pubsub_token":null} gives id "7" and leaves the other four fields null.
    return ContactResponse(
      email = email,
      id = id,
      name = name,
      pubsubToken = pubsubToken,
      sourceId = sourceId
    )
  }

  /**
   * A null value itself throws. Null fields are written as null values or dropped, depending on
   * the writer's serializeNulls setting.
   */
  public override fun toJson(writer: JsonWriter, value_: ContactResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("email")
    stringAdapter.toJson(writer, value_.email)
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("pubsub_token")
    stringAdapter.toJson(writer, value_.pubsubToken)
    writer.name("source_id")
    stringAdapter.toJson(writer, value_.sourceId)
    writer.endObject()
  }
}
