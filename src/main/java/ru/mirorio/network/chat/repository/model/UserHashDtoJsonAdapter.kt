/*
 * Reads and writes UserHashDto as a JSON object with a required "userHash" string and an optional
 * "sourceId" string, each through a String adapter from Moshi. The two fields differ only in null
 * handling: userHash must be present and non-null, while sourceId accepts null or absence.
 */
package ru.mirorio.network.chat.repository.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class UserHashDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserHashDto>() {

    /**
     * selectName returns 0 for "userHash" and 1 for "sourceId", matching the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "userHash", "sourceId"
    )

    private val userHashAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java, emptySet(), "userHash"
    )

    private val sourceIdAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java, emptySet(), "sourceId"
    )

    override fun fromJson(reader: JsonReader): UserHashDto {
        var userHash: String? = null
        var sourceId: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> userHash = userHashAdapter.fromJson(
                    reader
                ) ?: throw Util.unexpectedNull(
                    "userHash", "userHash", reader
                )

                // There is no null check here. So {"userHash":"a","sourceId":null} yields a null
                // sourceId, the same as leaving the key out.
                1 -> {
                    sourceId = sourceIdAdapter.fromJson(
                        reader
                    )
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return UserHashDto(
            userHash = userHash
                ?: throw Util.missingProperty("userHash", "userHash", reader),
            sourceId = sourceId
        )
    }

    /**
     * userHash is always written. For a null sourceId the name is followed by a null value, and
     * whether that pair appears in the output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: UserHashDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("userHash")
        userHashAdapter.toJson(writer, value_.userHash)
        writer.name("sourceId")
        sourceIdAdapter.toJson(writer, value_.sourceId)
        writer.endObject()
    }

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter").append('(').append("UserHashDto").append(')')
    }
}
