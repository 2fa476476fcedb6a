package ru.mirorio.onboarding.ribs.repository.dto

import androidx.compose.runtime.internal.StabilityInferred
import androidx.compose.ui.graphics.f_2
import com.squareup.moshi.JsonReader.Options
import com.google.android.gms.measurement.internal.j6_2
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.internal.Util

@StabilityInferred(parameters = 0)
class RegionsDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RegionsDto>() {
    private val options: Options = Options.of(*arrayOf("items"))
    /**
     * Each element of the list goes through the adapter Moshi holds for RegionDto.
     */
    private val listOfRegionDtoAdapter: JsonAdapter<List<RegionDto>> = moshi.adapter(j6_2.y(RegionDto::class.java), emptySet(), "items")

    override fun toString(): String = f_2.j(32, "GeneratedJsonAdapter(RegionsDto)", "toString(...)")

    override fun fromJson(reader: JsonReader): RegionsDto {
        reader.c()
        var items: List<RegionDto>? = null

        while (reader.p()) {
            val index = reader.R(options)
            when (index) {
                // A null items array fails at once, while an empty array passes and yields an
                // empty list.
                0 -> items = listOfRegionDtoAdapter.fromJson(reader) ?: run {
                    val e = Util.unexpectedNull("items", "items", reader)
                    throw e
                }

                // Unknown property: skip its name and value
                -1 -> {
                    reader.T()
                    reader.U()
                }
            }
        }

        reader.o()

        // The method returns only if items appeared with a non-null value.
        if (items != null) {
            return RegionsDto(items)
        }

        val e2 = Util.missingProperty("items", "items", reader)
        throw e2
    }

    override fun toJson(writer: JsonWriter, value: RegionsDto?) {
        val regionsDto = value ?: run {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // The whole list is written under the single key items.
        writer.c()
        writer.o("items")
        listOfRegionDtoAdapter.toJson(writer, regionsDto.items)
        writer.l()
    }
}
