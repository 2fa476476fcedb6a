/*
 * Maps the {"items": [...]} object to OfflineChecksInfoListDto and back. The array passes through
 * a single list delegate obtained from Moshi at construction. Any key other than "items" is
 * skipped, and the DTO is built only when that key held a non-null array.
 */
package ru.mirorio.dashboard.ribs.repository.dto

import com.squareup.moshi.JsonReader.Options
import com.google.android.gms.measurement.internal.j6_2

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class OfflineChecksInfoListDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<OfflineChecksInfoListDto>() {
    private val options: Options = Options.of("items")

    /**
     * Declared as List<CheckSmallDto>. The whole array is read and written through this one
     * delegate.
     */
    private val itemsAdapter: JsonAdapter<List<CheckSmallDto>> =
        moshi.adapter(
            j6_2.y(
                CheckSmallDto::class.java,
            ),
            emptySet(),
            "items",
        )

    override fun fromJson(reader: JsonReader): OfflineChecksInfoListDto {
        reader.beginObject()

        var items: List<CheckSmallDto>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    items = itemsAdapter.fromJson(reader)
                    // An empty array yields an empty list and is accepted. A JSON null throws
                    // before the rest of the object is read.
                    if (items == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull("items", "items", reader)
                    }
                }
            }
        }
        reader.endObject()
        // For example, {} or {"value": []} ends here, because no key matched index 0.
        if (items == null) {
            throw com.squareup.moshi.internal.Util.missingProperty("items", "items", reader)
        }
        return OfflineChecksInfoListDto(
            items = items,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: OfflineChecksInfoListDto?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("items")
        itemsAdapter.toJson(writer, value_.items)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(OfflineChecksInfoListDto)"
}
