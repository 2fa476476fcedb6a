/*
 * Reads and writes DorsalinCookieRequestDto as a JSON object keyed cookie, platform, appsflyerId
 * and deviceId, using one String adapter. fromJson gathers values into nullable locals and tracks
 * in a bitmask whether platform appeared. It then calls the primary constructor or, if platform
 * was absent, a defaults constructor found by reflection and cached in constructorRef. toJson
 * writes all four keys in a fixed order.
 */
package ru.mirorio.network.dorsalin.repository.dto

import com.squareup.moshi.JsonReader.Options
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DorsalinCookieRequestDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DorsalinCookieRequestDto>() {
  @Volatile
  private var constructorRef: Constructor<DorsalinCookieRequestDto>? = null

  /**
   * The position of each name is what selectName returns and what the when branches in fromJson
   * match; -1 means an unknown key.
   */
  private val options: Options =
      Options.of("cookie", "platform", "appsflyerId", "deviceId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "cookie")

  public override fun fromJson(reader: JsonReader): DorsalinCookieRequestDto {
    var cookie: String? = null
    var platform: String? = null
    var appsflyerId: String? = null
    var advertisingId: String? = null
    // Bit 1 is cleared once "platform" has been read
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A key present with JSON null fails here; a key never sent is caught only after
        // endObject, by missingProperty.
        0 -> cookie = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cookie", "cookie",
            reader)
        1 -> {
          platform = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("platform", "platform",
              reader)
          // Clears bit 1: -1 (all bits set) becomes -3, which equals (1 shl 1).inv().
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> appsflyerId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appsflyerId",
            "appsflyerId", reader)
        // The JSON key is deviceId, while errors name the property advertisingId.
        3 -> advertisingId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "advertisingId", "deviceId", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Equal only when platform was read; otherwise bit 1 stays set and the defaults constructor
    // supplies "android".
    if (mask0 == (1 shl 1).inv()) {
      // All parameters with defaults are set, invoke the constructor directly
      return DorsalinCookieRequestDto(
          cookie = cookie ?: throw Util.missingProperty("cookie", "cookie", reader),
          platform = platform as String,
          appsflyerId = appsflyerId ?: throw Util.missingProperty("appsflyerId", "appsflyerId", reader),
          advertisingId = advertisingId ?: throw Util.missingProperty("advertisingId", "deviceId", reader)
      )
    } else {
      // Invoke the synthetic defaults constructor reflectively
      val localConstructor: Constructor<DorsalinCookieRequestDto> = this.constructorRef
          ?: DorsalinCookieRequestDto::class.java.getDeclaredConstructor(String::class.java,
              String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Arguments follow the parameter list given to getDeclaredConstructor: four strings, the
      // mask and a null marker. Missing required keys throw before the call.
      return localConstructor.newInstance(
          cookie ?: throw Util.missingProperty("cookie", "cookie", reader),
          platform,
          appsflyerId ?: throw Util.missingProperty("appsflyerId", "appsflyerId", reader),
          advertisingId ?: throw Util.missingProperty("advertisingId", "deviceId", reader),
          mask0,
          null
      )
    }
  }

  /**
   * platform is always written, even when it holds the default.
   */
  public override fun toJson(writer: JsonWriter, value_: DorsalinCookieRequestDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cookie")
    stringAdapter.toJson(writer, value_.cookie)
    writer.name("platform")
    stringAdapter.toJson(writer, value_.platform)
    writer.name("appsflyerId")
    stringAdapter.toJson(writer, value_.appsflyerId)
    writer.name("deviceId")
    stringAdapter.toJson(writer, value_.advertisingId)
    writer.endObject()
  }

  public override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("DorsalinCookieRequestDto").append(')') }
}
