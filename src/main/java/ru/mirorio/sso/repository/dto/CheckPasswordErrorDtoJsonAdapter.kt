/*
 * Reads and writes CheckPasswordErrorDto as a JSON object with a nested data object and a message
 * string. The nested object is handled by whatever adapter Moshi resolves for TimeoutMsDto, so
 * this class only frames it. Both keys must be present and non-null. Failures name the property
 * data_ and the JSON key data.
 */
package ru.mirorio.sso.repository.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class CheckPasswordErrorDtoJsonAdapter(moshi: Moshi) : JsonAdapter<CheckPasswordErrorDto>() {

    private val options: JsonReader.Options = JsonReader.Options.of("data", "message")
    /**
     * The data adapter is taken from the Moshi instance, so its format is decided by the adapter
     * registered for TimeoutMsDto.
     */
    private val dataAdapter: JsonAdapter<TimeoutMsDto> = moshi.adapter(TimeoutMsDto::class.java, emptySet(), "data")
    private val messageAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "message")

    override fun fromJson(reader: JsonReader): CheckPasswordErrorDto {
        reader.beginObject()
        var data: TimeoutMsDto? = null
        var message: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A null data or message value fails as soon as it is read. Unknown sibling keys
                // are skipped whole, including nested objects.
                0 -> data = (dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data", reader))
                1 -> message = (messageAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message", "message", reader))
            }
        }
        reader.endObject()
        // Reaching here without one of the keys, as in {"message":"x"}, raises missingProperty for
        // data_.
        return CheckPasswordErrorDto(
            data = data ?: throw Util.missingProperty("data_", "data", reader),
            message = message ?: throw Util.missingProperty("message", "message", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CheckPasswordErrorDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value.data)
        writer.name("message")
        messageAdapter.toJson(writer, value.message)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CheckPasswordErrorDto)"
}
