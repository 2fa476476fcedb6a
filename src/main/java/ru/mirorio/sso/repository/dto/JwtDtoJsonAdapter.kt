/*
 * Maps JwtDto to and from a JSON object with the keys "Id", "sub" and "amr", all required and
 * non-null. One string adapter serves both id and sub, and a separate list adapter handles amr.
 * fromJson collects the three values in locals, skips unrecognized keys and checks that each one
 * is present only after the object is closed. toJson writes the keys in the same order as options.
 */
package ru.mirorio.sso.repository.dto

import com.squareup.moshi.JsonReader.Options
import com.google.android.gms.measurement.internal.j6_2
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

public class JwtDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<JwtDto>() {
  /**
   * Matching is exact, so a lowercase "id" in the input is skipped as unknown and then reported
   * missing.
   */
  private val options: Options = Options.of("Id", "sub", "amr")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  // Adapter for List<String>
  private val amrAdapter: JsonAdapter<List<String>> = moshi.adapter(j6_2.y(String::class.java),
      emptySet(), "amr")

  public override fun fromJson(reader: JsonReader):
      JwtDto {
    var id: String? = null
    var sub: String? = null
    var amr: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw unexpectedNull("id", "Id", reader)
        1 -> sub = stringAdapter.fromJson(reader) ?: throw unexpectedNull("sub", "sub", reader)
        // An empty JSON array is accepted here; only a null or an absent key fails.
        2 -> amr = amrAdapter.fromJson(reader) ?: throw unexpectedNull("amr", "amr", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Each error names the Kotlin property "id" together with the JSON key "Id", so the failure
    // can be traced from either side.
    return JwtDto(
        id = id ?: throw missingProperty("id", "Id", reader),
        sub = sub ?: throw missingProperty("sub", "sub", reader),
        amr = amr ?: throw missingProperty("amr", "amr", reader)
    )
  }

  public override fun toJson(writer: JsonWriter,
      value: JwtDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Id")
    stringAdapter.toJson(writer, value.id)
    writer.name("sub")
    stringAdapter.toJson(writer, value.sub)
    writer.name("amr")
    amrAdapter.toJson(writer, value.amr)
    writer.endObject()
  }

  /**
   * 28 is the exact length of "GeneratedJsonAdapter(JwtDto)".
   */
  public override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter").append('(').append("JwtDto").append(')') }
}
