/*
 * Reads and writes ChecksInfoListDto with the same streaming scheme as the check adapter. It uses
 * a two-name Options table, a String adapter for continuationToken and a list adapter for items,
 * both obtained once from the Moshi instance. Each element of items is read by the adapter that
 * Moshi supplies for the list type. An error in any single check therefore fails the whole page.
 */
package ru.mirorio.dashboard.ribs.repository.dto

import com.squareup.moshi.JsonReader.Options
import com.google.android.gms.measurement.internal.j6_2
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter as RouteHandler
import com.squareup.moshi.internal.Util

/**
 * ```
 * @JsonClass(generateAdapter = true)
 * class ChecksInfoListDto(
 *      val continuationToken: String, 
 *      val items: List<CheckSmallDto>
 * )
 * ```
 * */
class ChecksInfoListDtoJsonAdapter(
    moshi: Moshi
) : RouteHandler<ChecksInfoListDto>() {

    /**
     * Index 0 is continuationToken and index 1 is items, and the when branches in fromJson depend
     * on this order.
     */
    private val options: Options = Options.of("continuationToken","items")

    private val stringAdapter: RouteHandler<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "continuationToken"
    )

    /**
     * Errors raised while reading any list element propagate out of listAdapter.fromJson and abort
     * the page.
     */
    private val listAdapter: RouteHandler<List<CheckSmallDto>> = moshi.adapter(
        j6_2.y(CheckSmallDto::class.java),
        emptySet(),
        "items"
    )

    override fun fromJson(reader: JsonReader): ChecksInfoListDto? {

        var continuationToken: String? = null
        var items: List<CheckSmallDto>? = null

        reader.beginObject()

        while (reader.hasNext()) {

            // Unknown keys come back as -1 and are skipped, and a repeated key overwrites the
            // earlier value.
            when (reader.selectName(options)) {
                0 -> {
                    continuationToken = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "continuationToken",
                            "continuationToken",
                            reader
                        )
                }
                1 -> {
                    items = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "items",
                        "items",
                        reader
                    )
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // An empty items array passes, since only a missing or null key fails; a missing
        // continuationToken, as in {"items":[]}, throws here.
        if (continuationToken == null) throw Util.missingProperty("continuationToken", "continuationToken", reader)
        if (items == null) throw Util.missingProperty("items", "items", reader)

        return ChecksInfoListDto(
            continuationToken = continuationToken,
            items = items
        )
    }

    /**
     * Writes continuationToken, then items; a null value throws instead of emitting JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: ChecksInfoListDto?) {

        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.run {
            beginObject()

            name("continuationToken")
            stringAdapter.toJson(writer, value_.continuationToken)

            name("items")
            listAdapter.toJson(writer, value_.items)

            endObject()
        }
    }

    override fun toString(): String = "GeneratedJsonAdapter(ChecksInfoListDto)"
}
