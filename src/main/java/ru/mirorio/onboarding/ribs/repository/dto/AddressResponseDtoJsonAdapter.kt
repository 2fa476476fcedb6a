/*
 * Converts AddressResponseDto to and from JSON using two String adapters, one for the five
 * required fields and one for the six optional ones. fromJson stores each value in a local as its
 * key arrives, in any order. It builds the object after the loop and throws for any required field
 * that never appeared. toJson hands every property to its adapter in the same order as the options
 * list.
 */
package ru.mirorio.onboarding.ribs.repository.dto

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@StabilityInferred(parameters = 0)
internal class AddressResponseDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AddressResponseDto>() {
    /**
     * A name's position in this list is its branch number in fromJson: 0 through 4 are the
     * required fields and 5 through 10 the optional ones, with 9 being "flat".
     */
    private val options: Options = Options.of("fiasId", "fiasLevel", "fullAddress", "suggestAddress",
      "region", "city", "street", "house", "building", "flat", "streetFiasId")

    /**
     * Used only for the five required fields; its non-null type means a null read result has to be
     * rejected by hand, as each branch 0 through 4 does.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "fiasId")

    /**
     * Serves the six optional fields, city through streetFiasId, and keeps their nulls as they
     * are.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "city")

    override fun fromJson(reader: JsonReader): AddressResponseDto {
        var fiasId: String? = null
        var fiasLevel: String? = null
        var fullAddress: String? = null
        var suggestAddress: String? = null
        var region: String? = null
        var city: String? = null
        var street: String? = null
        var house: String? = null
        var building: String? = null
        var flat: String? = null
        var streetFiasId: String? = null
        reader.c()
        while (reader.p()) {
            when (reader.R(options)) {
                // A required field given as JSON null fails here and names the field; for example,
                // {"fiasId": null} throws before any later key is read.
                0 -> fiasId = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("fiasId", "fiasId", reader)

                1 -> fiasLevel = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("fiasLevel", "fiasLevel", reader)

                2 -> fullAddress = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("fullAddress", "fullAddress", reader)

                3 -> suggestAddress = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("suggestAddress", "suggestAddress", reader)

                4 -> region = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("region", "region", reader)

                // Optional fields accept null, and a repeated key keeps only its last value
                // because each branch overwrites its local.
                5 -> city = nullableStringAdapter.fromJson(reader)
                6 -> street = nullableStringAdapter.fromJson(reader)
                7 -> house = nullableStringAdapter.fromJson(reader)
                8 -> building = nullableStringAdapter.fromJson(reader)
                9 -> flat = nullableStringAdapter.fromJson(reader)
                10 -> streetFiasId = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // This branch stores nothing, so whatever reaches it leaves every field
                    // unchanged.
                    reader.T()
                    reader.U()
                }
            }
        }
        reader.o()
        // Missing required keys are caught here in argument order, so a body lacking both fiasId
        // and region reports fiasId.
        return AddressResponseDto(
                fiasId = fiasId ?: throw Util.missingProperty("fiasId", "fiasId", reader),
                fiasLevel = fiasLevel ?: throw Util.missingProperty("fiasLevel", "fiasLevel", reader),
                fullAddress = fullAddress ?: throw Util.missingProperty("fullAddress", "fullAddress", reader),
                suggestAddress = suggestAddress ?: throw Util.missingProperty("suggestAddress", "suggestAddress", reader),
                region = region ?: throw Util.missingProperty("region", "region", reader),
                city = city,
                street = street,
                house = house,
                building = building,
                apartment = flat,
                streetFiasId = streetFiasId
        )
    }

    /**
     * Null input throws instead of producing output; use nullSafe() on this adapter for nullable
     * values.
     */
    override fun toJson(writer: JsonWriter, value_: AddressResponseDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.c()
        writer.o("fiasId")
        stringAdapter.toJson(writer, value_.fiasId)
        writer.o("fiasLevel")
        stringAdapter.toJson(writer, value_.fiasLevel)
        writer.o("fullAddress")
        stringAdapter.toJson(writer, value_.fullAddress)
        writer.o("suggestAddress")
        stringAdapter.toJson(writer, value_.suggestAddress)
        writer.o("region")
        stringAdapter.toJson(writer, value_.region)
        writer.o("city")
        nullableStringAdapter.toJson(writer, value_.city)
        writer.o("street")
        nullableStringAdapter.toJson(writer, value_.street)
        writer.o("house")
        nullableStringAdapter.toJson(writer, value_.house)
        writer.o("building")
        nullableStringAdapter.toJson(writer, value_.building)
        writer.o("flat")
        // apartment goes out under the "flat" key so that the read side can decode it again.
        nullableStringAdapter.toJson(writer, value_.apartment)
        writer.o("streetFiasId")
        nullableStringAdapter.toJson(writer, value_.streetFiasId)
        writer.l()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AddressResponseDto)"
}
