/*
 * Converts CheckPasswordOrCodewordTimeoutException.Data to and from a JSON object with one
 * required numeric key, timeoutMs. Moshi locates this adapter by its class name for the @JsonClass
 * type and passes in its Moshi instance. That instance supplies the Long adapter that both reading
 * and writing delegate to, and any other keys are ignored on read.
 */
package ru.mirorio.sso.exceptions

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CheckPasswordOrCodewordTimeoutException_DataJsonAdapter(moshi: Moshi) : JsonAdapter<CheckPasswordOrCodewordTimeoutException.Data>() {

    private val options: JsonReader.Options = JsonReader.Options.of("timeoutMs")
    private val timeoutMsAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "timeoutMs")

    override fun fromJson(reader: JsonReader): CheckPasswordOrCodewordTimeoutException.Data {
        reader.beginObject()
        var timeoutMs: Long? = null
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for an unknown key without
            // consuming it, so the -1 branch must skip both the name and its value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> timeoutMs = (timeoutMsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timeoutMs", "timeoutMs", reader))
            }
        }
        reader.endObject()
        // Input with no timeoutMs key, such as {}, stops here with a JsonDataException. A repeated
        // key keeps its last value.
        return CheckPasswordOrCodewordTimeoutException.Data(
            timeoutMs = timeoutMs ?: throw Util.missingProperty("timeoutMs", "timeoutMs", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CheckPasswordOrCodewordTimeoutException.Data?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("timeoutMs")
        timeoutMsAdapter.toJson(writer, value.timeoutMs)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CheckPasswordOrCodewordTimeoutException.Data)"
}
