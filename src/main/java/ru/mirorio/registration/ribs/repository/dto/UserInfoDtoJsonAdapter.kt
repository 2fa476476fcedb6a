/*
 * Moshi adapter that reads and writes UserInfoDto as a JSON object with keys phone, name, sms_code
 * and userId. fromJson collects the four strings and records in a bit mask which of the defaulted
 * fields arrived. It then builds the object either through the plain constructor or through the
 * reflective defaults constructor. toJson writes all four keys in a fixed order.
 */
package ru.mirorio.registration.ribs.repository.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserInfoDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UserInfoDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("phone", "name", "sms_code",
      "userId")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "phone")

  @Volatile
  private var constructorRef: Constructor<UserInfoDto>? = null

  override fun fromJson(reader: JsonReader): UserInfoDto {
    var phone: String? = null
    var name: String? = null
    var smsCode: String? = null
    var userId: String? = null
    // Every bit starts set, and a set bit i means constructor parameter i was absent and takes its
    // default. Only bits 2 (smsCode) and 3 (userId) are ever cleared, since phone and name have no
    // defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> phone = stringAdapter.fromJson(reader)
        1 -> name = stringAdapter.fromJson(reader)
        2 -> {
          smsCode = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          userId = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    @Suppress("CAST_NEVER_SUCCEEDS")
    return if (mask0 == 0xfffffff3.toInt()) {
      UserInfoDto(
          phone = phone,
          name = name,
          smsCode = smsCode,
          userId = userId
      )
    } else {
      // Looked up once and cached in the volatile field; concurrent first calls may each do the
      // same lookup.
      val constructor = constructorRef ?: UserInfoDto::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      // The trailing null fills the marker parameter that identifies this synthetic defaults
      // constructor.
      constructor.newInstance(phone, name, smsCode, userId, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value: UserInfoDto?) {
    if (value === null) {
      throw NullPointerException(
          "value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("phone")
    stringAdapter.toJson(writer, value.phone)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("sms_code")
    stringAdapter.toJson(writer, value.smsCode)
    writer.name("userId")
    stringAdapter.toJson(writer, value.userId)
    writer.endObject()
  }

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("UserInfoDto").append(')') }
}
