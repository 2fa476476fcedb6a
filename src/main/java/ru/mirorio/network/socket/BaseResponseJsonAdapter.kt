/*
 * Converts BaseResponse to and from JSON with Moshi, handing each field to a sub-adapter taken
 * from the Moshi instance at construction. fromJson collects fields in any order into local
 * variables and builds the object only after the object ends, so "type" must have appeared by
 * then. toJson writes the three keys in a fixed order.
 */
package ru.mirorio.network.socket

import com.squareup.moshi.JsonReader.Options
import com.google.android.gms.measurement.internal.j6_2
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class BaseResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BaseResponse>() {
    private val options: Options = Options.of("type", "target", "arguments")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "type")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "target")

    // Adapter for the List<String> "arguments" field
    private val listAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(j6_2.y(String::class.java), emptySet(), "arguments")

    override fun fromJson(reader: JsonReader): BaseResponse {
        var type: Int? = null
        var target: String? = null
        var arguments: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A "type" that is present but null fails at once, while an absent "type" fails
                // only after the loop, at the constructor call.
                0 -> type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                1 -> target = stringAdapter.fromJson(reader)
                2 -> arguments = listAdapter.fromJson(reader)
                -1 -> {
                    // Names outside options, such as "id", are read past together with their
                    // value, so extra fields do not break decoding.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BaseResponse(
                type = type ?: throw Util.missingProperty("type", "type", reader),
                target = target,
                arguments = arguments
        )
    }

    /**
     * Rejects null; callers that need a null value must wrap this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: BaseResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        intAdapter.toJson(writer, value_.type)
        writer.name("target")
        stringAdapter.toJson(writer, value_.target)
        writer.name("arguments")
        listAdapter.toJson(writer, value_.arguments)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BaseResponse)"
}
