/*
 * Converts ContactDto to and from a JSON object. fromJson reads keys in any order. It uses one
 * shared String adapter for the six string fields and a ContactAttributesDto adapter for
 * custom_attributes, and it skips unknown keys. Nothing is required, so missing keys just leave
 * nulls in the constructor call. toJson writes all seven keys in the order of options.
 */
package ru.selnotix.library.data.model.dto.contact

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("DEPRECATION", "UNCHECKED_CAST", "RedundantVisibilityModifier", "RemoveRedundantQualifierName", "LocalVariableName", "NAME_SHADOWING", "SpellCheckingInspection")
internal class ContactDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ContactDto>() {
  /**
   * Each name's position is its branch number in fromJson: 0 is identifier and 6 is
   * custom_attributes.
   */
  private val options: Options = Options.of("identifier", "identifier_hash", "email", "name",
      "phone_number", "avatar_url", "custom_attributes")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "identifier")

  private val customAttributesAdapter: JsonAdapter<ContactAttributesDto?> =
      moshi.adapter(ContactAttributesDto::class.java, emptySet(), "customAttributes")

  /**
   * Capacity 32 equals the length of the returned label.
   */
  public override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("ContactDto").append(')')
  }

  public override fun fromJson(reader: JsonReader): ContactDto {
    var identifier: String? = null
    var identifierHash: String? = null
    var email: String? = null
    var name: String? = null
    var phoneNumber: String? = null
    var avatarUrl: String? = null
    var customAttributes: ContactAttributesDto? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when(reader.selectName(options)) {
        0 -> {
          identifier = stringAdapter.fromJson(reader)
        }

        1 -> {
          identifierHash = stringAdapter.fromJson(reader)
        }

        2 -> {
          email = stringAdapter.fromJson(reader)
        }

        3 -> {
          name = stringAdapter.fromJson(reader)
        }

        4 -> {
          phoneNumber = stringAdapter.fromJson(reader)
        }

        5 -> {
          avatarUrl = stringAdapter.fromJson(reader)
        }

        6 -> {
          customAttributes = customAttributesAdapter.fromJson(reader)
        }

        -1 -> {
          /*
           * Unknown name, skip it.
           */
          reader.skipName()
          // skipValue consumes a whole nested object or array, so an unknown structured value does
          // not leave the reader partway through it.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"phone_number":"123","extra":[1,2]} sets phoneNumber to "123", skips extra, and
    // leaves the other six fields null.
    return ContactDto(
      identifier = identifier,
      identifierHash = identifierHash,
      email = email,
      name = name,
      phoneNumber = phoneNumber,
      avatarUrl = avatarUrl,
      customAttributes = customAttributes
    )
  }

  /**
   * custom_attributes goes through the nested adapter, which writes an inner object; a null
   * customAttributes is passed to that adapter as it is.
   */
  public override fun toJson(writer: JsonWriter, value_: ContactDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("identifier")
    stringAdapter.toJson(writer, value_.identifier)
    writer.name("identifier_hash")
    stringAdapter.toJson(writer, value_.identifierHash)
    writer.name("email")
    stringAdapter.toJson(writer, value_.email)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("phone_number")
    stringAdapter.toJson(writer, value_.phoneNumber)
    writer.name("avatar_url")
    stringAdapter.toJson(writer, value_.avatarUrl)
    writer.name("custom_attributes")
    customAttributesAdapter.toJson(writer, value_.customAttributes)
    writer.endObject()
  }
}
