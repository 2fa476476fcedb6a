package ru.mirorio.onboarding.ribs.repository.dto

import androidx.compose.runtime.internal.StabilityInferred
import androidx.compose.ui.graphics.f_2
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.internal.Util

@StabilityInferred(parameters = 0)
class RegionResponseDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RegionResponseDto>() {
    private val options: Options = Options.of(*arrayOf("value"))
    /**
     * The nested object under value is read and written through the adapter Moshi returns for
     * RegionsDto.
     */
    private val regionsDtoAdapter: JsonAdapter<RegionsDto> = moshi.adapter(RegionsDto::class.java, emptySet(), "value")

    override fun toString(): String = f_2.j(39, "GeneratedJsonAdapter(RegionResponseDto)", "toString(...)")

    override fun fromJson(reader: JsonReader): RegionResponseDto {
        reader.c()
        var regionsDto: RegionsDto? = null

        while (reader.p()) {
            val index = reader.R(options)
            when (index) {
                0 -> regionsDto = regionsDtoAdapter.fromJson(reader) ?: run {
                    // Error messages use "value__" as the member name, while the JSON key stays
                    // "value".
                    val e = Util.unexpectedNull("value__", "value", reader)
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

        // An absent value fails here with missingProperty, since an explicit null already failed
        // inside the loop.
        if (regionsDto != null) {
            return RegionResponseDto(regionsDto)
        }

        val e = Util.missingProperty("value__", "value", reader)
        throw e
    }

    override fun toJson(writer: JsonWriter, value: RegionResponseDto?) {
        // Null input throws, so wrap the adapter with nullSafe to write a nullable value.
        val responseDto = value ?: run {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        
        writer.c()

        writer.o("value")
        regionsDtoAdapter.toJson(writer, responseDto.value)

        writer.l()
    }
}
