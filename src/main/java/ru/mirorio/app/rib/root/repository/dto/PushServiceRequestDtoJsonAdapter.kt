/*
 * Converts PushServiceRequestDto to and from JSON, and always writes all three string members.
 * While reading, it records in a bit mask which defaulted members were present. If both were, it
 * calls the primary constructor directly. Otherwise it uses a reflected constructor that takes the
 * mask, so the class's own defaults fill the gaps. deviceToken must always be present and
 * non-null.
 */
package ru.mirorio.app.rib.root.repository.dto

import com.squareup.moshi.JsonReader.Options

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class PushServiceRequestDtoJsonAdapter(moshi: Moshi) : JsonAdapter<PushServiceRequestDto>() {
  private val options: Options = Options.of("deviceToken", "deviceOs", "targetApp")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "deviceToken")

  /**
   * Holds the reflected constructor, which is looked up on first use. It is volatile so other
   * threads see it once it is set; a race only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<PushServiceRequestDto>? = null

  override fun toJson(writer: JsonWriter, value_: PushServiceRequestDto?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.apply {
      beginObject()
      name("deviceToken")
      stringAdapter.toJson(writer, value_.deviceToken)
      name("deviceOs")
      stringAdapter.toJson(writer, value_.deviceOs)
      name("targetApp")
      stringAdapter.toJson(writer, value_.targetApp)
      endObject()
    }
  }

  override fun fromJson(reader: JsonReader): PushServiceRequestDto {
    var deviceToken: String? = null
    var deviceOs: String? = null
    var targetApp: String? = null
    // Starts with all bits set. Bit 1 is cleared when deviceOs is read and bit 2 when targetApp is
    // read; bit 0 is never changed.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> deviceToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceToken", "deviceToken", reader)
        1 -> {
          deviceOs = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceOs", "deviceOs", reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          targetApp = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("targetApp", "targetApp", reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Clearing bits 1 and 2 from -1 gives -7, so this branch means both were read. JSON holding
    // only deviceToken leaves the mask at -1 and goes to the else branch.
    return if (mask0 == -7) {
      PushServiceRequestDto(
          deviceToken = deviceToken ?: throw Util.missingProperty("deviceToken", "deviceToken", reader),
          deviceOs = deviceOs as String,
          targetApp = targetApp as String
      )
    } else {
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<PushServiceRequestDto> = constructorRef ?:
          PushServiceRequestDto::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      // Set bits in the mask tell the constructor which arguments to replace with their defaults.
      // The trailing null fills the marker parameter.
      localConstructor.newInstance(
          deviceToken ?: throw Util.missingProperty("deviceToken", "deviceToken", reader),
          deviceOs,
          targetApp,
          mask0,
          null
      )
    }
  }

  override fun toString(): String = buildString(43) {
    append("GeneratedJsonAdapter(").append("PushServiceRequestDto").append(')')
  }
}
