/*
 * Converts Performer to and from a seven-key JSON object, using one Long adapter for id and one
 * shared String adapter for the other six fields. Reading collects values into nullable locals and
 * builds the Performer once the object ends, so absent keys become null and unknown keys are
 * skipped. Writing emits all seven keys in the table's order.
 */
package ru.selnotix.library.data.model.dto.chat

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

// Generated Moshi JSON adapter for Performer
class PerformerJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Performer>() {

    /**
     * The index order here is what the branches in fromJson match; for example, avatar_url is
     * index 3 and lands in avatarUrl. Keep the two in step when adding a key.
     */
    private val options = Options.of(
        "id",
        "name",
        "available_name",
        "avatar_url",
        "type",
        "availability_status",
        "thumbnail"
    )

    /**
     * Uses the boxed Long type so a JSON null reads as null. A fractional or too-large number
     * makes Moshi throw instead of rounding.
     */
    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")

    override fun toJson(writer: JsonWriter, value_: Performer?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("available_name")
        stringAdapter.toJson(writer, value_.availableName)
        writer.name("avatar_url")
        stringAdapter.toJson(writer, value_.avatarUrl)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("availability_status")
        stringAdapter.toJson(writer, value_.availabilityStatus)
        writer.name("thumbnail")
        stringAdapter.toJson(writer, value_.thumbnail)
        writer.endObject()
    }

    /**
     * A repeated key overwrites its earlier value, and a key whose value is JSON null leaves the
     * field null, exactly as if the key were missing.
     */
    override fun fromJson(reader: JsonReader): Performer {
        var id: Long? = null
        var name: String? = null
        var availableName: String? = null
        var avatarUrl: String? = null
        var type: String? = null
        var availabilityStatus: String? = null
        var thumbnail: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = longAdapter.fromJson(reader)
                1 -> name = stringAdapter.fromJson(reader)
                2 -> availableName = stringAdapter.fromJson(reader)
                3 -> avatarUrl = stringAdapter.fromJson(reader)
                4 -> type = stringAdapter.fromJson(reader)
                5 -> availabilityStatus = stringAdapter.fromJson(reader)
                6 -> thumbnail = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Performer(
            id,
            name,
            availableName,
            avatarUrl,
            type,
            availabilityStatus,
            thumbnail
        )
    }

    override fun toString(): String = "GeneratedJsonAdapter(Performer)"
}
