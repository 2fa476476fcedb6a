/*
 * Reads and writes ClientRateMessage as a JSON object with one required submitted_values key. That
 * key's value is handed to the adapter Moshi supplies for SubmittedValues. Together with
 * ClientRateDtoJsonAdapter, it handles an object whose message key holds an object with
 * submitted_values.
 */
package ru.selnotix.library.data.model.dto.message

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ClientRateMessageJsonAdapter(moshi: Moshi): JsonAdapter<ClientRateMessage>() {
    val options: Options = Options.of("submitted_values")
    val submittedValuesAdapter: JsonAdapter<SubmittedValues> = moshi.adapter(
        SubmittedValues::class.java,
        emptySet(), "submittedValues")

    override fun fromJson(reader: JsonReader): ClientRateMessage {
        reader.beginObject()
        var submittedValues: SubmittedValues? = null
        while (reader.hasNext()) {
            // selectName gives 0 for submitted_values and -1 for anything else, and such a key is
            // skipped along with its value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    submittedValues = submittedValuesAdapter.fromJson(reader)
                    if (submittedValues == null) {
                        throw Util.unexpectedNull("submittedValues",
                            "submitted_values", reader)
                    }
                }
            }
        }
        reader.endObject()
        // A missing submitted_values key fails here after endObject; a null value has already
        // failed inside the loop.
        if (submittedValues == null) {
            throw Util.missingProperty("submittedValues", "submitted_values",
                reader)
        }
        return ClientRateMessage(submittedValues)
    }

    override fun toJson(
        writer: JsonWriter,
        value: ClientRateMessage?
    ) {
        // Null is rejected; use nullSafe on this adapter to write a JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("submitted_values")
        submittedValuesAdapter.toJson(writer, value.submittedValues)
        writer.endObject()
    }

    /**
     * 39 counts 21 prefix characters, 17 for ClientRateMessage and the closing parenthesis.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(")
        append("ClientRateMessage")
        append(')')
    }

}
