/*
 * Converts TimeoutMsDto to and from a JSON object holding one "timeoutMs" number, which maps to
 * the constructor's value. Reading walks the object's keys, keeps the last "timeoutMs" seen, skips
 * every other key, and fails if the key is absent. Writing emits just that one key.
 */
package ru.mirorio.sso.repository.dto

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter as RouteHandler
import com.squareup.moshi.internal.Util as ContentProvider

internal class TimeoutMsDtoJsonAdapter(moshi: Moshi) : RouteHandler<TimeoutMsDto>() {
    /**
     * selectName matches keys against this list by position, so index 0 in fromJson means
     * "timeoutMs". Adding a name here needs a matching branch there.
     */
    private val options: Options = Options.of("timeoutMs")

    private val longAdapter: RouteHandler<Long> = moshi.adapter(
        Long::class.javaPrimitiveType!!,
        emptySet(),
        "value",
    )

    override fun fromJson(reader: JsonReader): TimeoutMsDto {
        reader.beginObject()
        var value: Long? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> value = longAdapter.fromJson(reader) ?: throw ContentProvider.unexpectedNull(
                    "value__",
                    "timeoutMs",
                    reader,
                )

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val localvalue = value ?: throw ContentProvider.missingProperty("value__", "timeoutMs", reader)
        return TimeoutMsDto(
            value = localvalue,
        )
    }

    override fun toJson(writer: JsonWriter, value_: TimeoutMsDto?) {
        // A null DTO is refused rather than written as JSON null. Callers that need nulls must
        // wrap the adapter with nullSafe().
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("timeoutMs")
        longAdapter.toJson(writer, value_.value)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(TimeoutMsDto)"
}
