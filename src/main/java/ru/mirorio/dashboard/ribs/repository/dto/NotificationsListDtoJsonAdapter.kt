/*
 * Reads and writes the {"notifications": [...]} wrapper object as NotificationsListDto. Each array
 * is handed to a list adapter that Moshi resolves once at construction. fromJson ignores every
 * other key and fails if the array is null or absent, while toJson writes only that one key.
 */
package ru.mirorio.dashboard.ribs.repository.dto

import com.squareup.moshi.JsonReader.Options
import com.google.android.gms.measurement.internal.j6_2

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class NotificationsListDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<NotificationsListDto>() {
    private val options: Options = Options.of("notifications")

    /**
     * Declared as List<NotificationItemDto>. The whole array is read and written through this one
     * delegate.
     */
    private val notificationsAdapter: JsonAdapter<List<NotificationItemDto>> =
        moshi.adapter(
            j6_2.y(
                NotificationItemDto::class.java,
            ),
            emptySet(),
            "notifications",
        )

    override fun fromJson(reader: JsonReader): NotificationsListDto {
        reader.beginObject()

        var notifications: List<NotificationItemDto>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName does not consume an unmatched name, so the name is skipped before
                    // its value.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    notifications = notificationsAdapter.fromJson(reader)
                    // An empty array gives an empty list and is accepted. Only a JSON null fails
                    // here.
                    if (notifications == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull(
                            "notifications",
                            "notifications",
                            reader,
                        )
                    }
                }
            }
        }
        reader.endObject()
        // Reached when the key never appeared, e.g. for {} or {"items": []}.
        if (notifications == null) {
            throw com.squareup.moshi.internal.Util.missingProperty("notifications", "notifications", reader)
        }
        return NotificationsListDto(
            notifications = notifications,
        )
    }

    /**
     * Any non-null DTO is written as an object with exactly one key, whatever the list holds.
     */
    override fun toJson(
        writer: JsonWriter,
        value_: NotificationsListDto?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("notifications")
        notificationsAdapter.toJson(writer, value_.notifications)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(NotificationsListDto)"
}
