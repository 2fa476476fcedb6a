/*
 * Converts AddressRequestDto to and from JSON. One nullable string adapter serves the seven
 * optional fields, and a separate one serves fullAddress. fromJson gathers values into locals in
 * whatever order the keys arrive, and only after the loop checks that fullAddress was seen before
 * building the object. toJson passes the eight values in the same order as the options list.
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
internal class AddressRequestDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AddressRequestDto>() {
    /**
     * The order of names here sets the branch numbers in fromJson: index 6 is "flat", which ends
     * up in the apartment property, so reordering this list must be matched there.
     */
    private val options: Options = Options.of("fiasId", "fullAddress", "city", "street", "house", "building",
      "flat", "streetFiasId")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "fiasId")

    /**
     * This adapter is typed non-null only on the Kotlin side; the null check after reading is what
     * enforces the rule.
     */
    private val fullAddressAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "fullAddress")

    override fun fromJson(reader: JsonReader): AddressRequestDto {
        var fiasId: String? = null
        var fullAddress: String? = null
        var city: String? = null
        var street: String? = null
        var house: String? = null
        var building: String? = null
        var flat: String? = null
        var streetFiasId: String? = null
        reader.c()
        while (reader.p()) {
            when (reader.R(options)) {
                0 -> fiasId = stringAdapter.fromJson(reader)
                // An explicit null for fullAddress throws at once; an absent key throws later
                // through missingProperty.
                1 -> fullAddress = fullAddressAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("fullAddress", "fullAddress", reader)

                2 -> city = stringAdapter.fromJson(reader)
                3 -> street = stringAdapter.fromJson(reader)
                4 -> house = stringAdapter.fromJson(reader)
                5 -> building = stringAdapter.fromJson(reader)
                6 -> flat = stringAdapter.fromJson(reader)
                7 -> streetFiasId = stringAdapter.fromJson(reader)
                -1 -> {
                    // This branch assigns nothing, so a value that reaches it is not kept in the
                    // result.
                    reader.T()
                    reader.U()
                }
            }
        }
        reader.o()
        return AddressRequestDto(
                fiasId = fiasId,
                fullAddress = fullAddress ?: throw Util.missingProperty("fullAddress", "fullAddress", reader),
                city = city,
                street = street,
                house = house,
                building = building,
                apartment = flat,
                streetFiasId = streetFiasId
        )
    }

    /**
     * Throws on null instead of producing output; wrap this adapter with nullSafe() wherever a
     * null may appear.
     */
    override fun toJson(writer: JsonWriter, value_: AddressRequestDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.c()
        writer.o("fiasId")
        stringAdapter.toJson(writer, value_.fiasId)
        writer.o("fullAddress")
        fullAddressAdapter.toJson(writer, value_.fullAddress)
        writer.o("city")
        stringAdapter.toJson(writer, value_.city)
        writer.o("street")
        stringAdapter.toJson(writer, value_.street)
        writer.o("house")
        stringAdapter.toJson(writer, value_.house)
        writer.o("building")
        stringAdapter.toJson(writer, value_.building)
        writer.o("flat")
        // The apartment property is written under the key "flat", matching the read side.
        stringAdapter.toJson(writer, value_.apartment)
        writer.o("streetFiasId")
        stringAdapter.toJson(writer, value_.streetFiasId)
        writer.l()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AddressRequestDto)"
}
