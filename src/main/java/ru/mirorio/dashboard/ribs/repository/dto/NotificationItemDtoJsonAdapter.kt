/*
 * Converts between JSON objects and NotificationItemDto with Moshi's streaming reader and writer.
 * fromJson walks the object's keys once and matches each against a fixed name table. It collects
 * the values into local nullables and checks the five required ones only after the closing brace,
 * then builds the DTO. toJson writes the same six keys back in a fixed order. Both directions use
 * delegate adapters that are resolved once at construction, not on each call.
 */
package ru.mirorio.dashboard.ribs.repository.dto

import com.squareup.moshi.JsonReader.Options
import java.util.Date

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class NotificationItemDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<NotificationItemDto>() {
    /**
     * The order of this table fixes the indices selectName returns: 0 is id and 5 is updatedOnUtc.
     * Reordering it means renumbering the when branches in fromJson.
     */
    private val options: Options =
        Options.of("id", "title", "message", "status", "createdOnUtc", "updatedOnUtc")

    /**
     * One String adapter reads and writes id, title, message and status. The "id" label is only
     * the first field that uses it.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "id",
        )

    /**
     * Date has no built-in Moshi adapter, so the Moshi passed in must have one registered, or this
     * lookup fails while the adapter is being constructed.
     */
    private val createdOnUtcAdapter: JsonAdapter<Date> =
        moshi.adapter(
            Date::class.java,
            emptySet(),
            "createdOnUtc",
        )

    private val updatedOnUtcAdapter: JsonAdapter<Date> =
        moshi.adapter(
            Date::class.java,
            emptySet(),
            "updatedOnUtc",
        )

    /**
     * Keys may arrive in any order, and when a key repeats the later value wins. A required field
     * sent as JSON null fails at once, while an absent one fails only after the whole object is
     * read.
     */
    override fun fromJson(reader: JsonReader): NotificationItemDto {
        reader.beginObject()

        var id: String? = null
        var title: String? = null
        var message: String? = null
        var status: String? = null
        var createdOnUtc: Date? = null
        var updatedOnUtc: Date? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName leaves an unmatched name unconsumed, so the name must be skipped
                    // before its value. For example, an extra "read": true is dropped here.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    id = stringAdapter.fromJson(reader)
                    if (id == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull("id", "id", reader)
                    }
                }

                1 -> {
                    title = stringAdapter.fromJson(reader)
                    if (title == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull("title", "title", reader)
                    }
                }

                2 -> {
                    message = stringAdapter.fromJson(reader)
                    if (message == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull("message", "message", reader)
                    }
                }

                3 -> {
                    status = stringAdapter.fromJson(reader)
                    if (status == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull("status", "status", reader)
                    }
                }

                4 -> {
                    createdOnUtc = createdOnUtcAdapter.fromJson(reader)
                    if (createdOnUtc == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull(
                            "createdOnUtc",
                            "createdOnUtc",
                            reader,
                        )
                    }
                }

                // updatedOnUtc is optional, so a JSON null and an absent key both leave it null
                // without error.
                5 -> {
                    updatedOnUtc = updatedOnUtcAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // The checks run in declaration order, so when several keys are absent the error names the
        // first one, e.g. id before title.
        if (id == null) {
            throw com.squareup.moshi.internal.Util.missingProperty("id", "id", reader)
        }
        if (title == null) {
            throw com.squareup.moshi.internal.Util.missingProperty("title", "title", reader)
        }
        if (message == null) {
            throw com.squareup.moshi.internal.Util.missingProperty("message", "message", reader)
        }
        if (status == null) {
            throw com.squareup.moshi.internal.Util.missingProperty("status", "status", reader)
        }
        if (createdOnUtc == null) {
            throw com.squareup.moshi.internal.Util.missingProperty("createdOnUtc", "createdOnUtc", reader)
        }
        return NotificationItemDto(
            id = id,
            title = title,
            message = message,
            status = status,
            createdOnUtc = createdOnUtc,
            updatedOnUtc = updatedOnUtc,
        )
    }

    /**
     * Writes all six keys every time. updatedOnUtc is handed to its adapter even when it is null,
     * so that adapter decides how the null is written.
     */
    override fun toJson(
        writer: JsonWriter,
        value_: NotificationItemDto?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.name("status")
        stringAdapter.toJson(writer, value_.status)
        writer.name("createdOnUtc")
        createdOnUtcAdapter.toJson(writer, value_.createdOnUtc)
        writer.name("updatedOnUtc")
        updatedOnUtcAdapter.toJson(writer, value_.updatedOnUtc)
        writer.endObject()
    }

    /**
     * Returns a constant label that names the target type.
     */
    override fun toString(): String = "GeneratedJsonAdapter(NotificationItemDto)"
}
