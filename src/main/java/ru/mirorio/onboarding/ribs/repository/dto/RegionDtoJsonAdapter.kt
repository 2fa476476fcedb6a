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
class RegionDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RegionDto>() {
    /**
     * Index 0 is name and 1 is oktmo, matching the when branches below.
     */
    private val options: Options = Options.of(*arrayOf("name", "oktmo"))
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    override fun toString(): String = f_2.j(31, "GeneratedJsonAdapter(RegionDto)", "toString(...)")

    override fun fromJson(reader: JsonReader): RegionDto {
        reader.c()
        var name: String? = null
        var oktmo: String? = null

        while (reader.p()) {
            val index = reader.R(options)
            when (index) {
                // An explicit null fails here, while a key that never appears fails after the
                // loop. A repeated key keeps its last value.
                0 -> name = stringAdapter.fromJson(reader) ?: run {
                    val e = Util.unexpectedNull("name", "name", reader)
                    throw e
                }

                1 -> oktmo = stringAdapter.fromJson(reader) ?: run {
                    val e = Util.unexpectedNull("oktmo", "oktmo", reader)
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

        // name is checked before oktmo, so when both are absent the error reports name.
        if (name == null) {
            val e = Util.missingProperty("name", "name", reader)
            throw e
        }

        // The method returns only once both fields are known to be non-null.
        if (oktmo != null) {
            return RegionDto(name, oktmo)
        }

        val e2 = Util.missingProperty("oktmo", "oktmo", reader)
        throw e2
    }

    override fun toJson(writer: JsonWriter, value: RegionDto?) {
        val regionDto = value ?: run {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        
        writer.c()

        writer.o("name")
        stringAdapter.toJson(writer, regionDto.name)

        writer.o("oktmo")
        stringAdapter.toJson(writer, regionDto.oktmo)

        writer.l()
    }
}
