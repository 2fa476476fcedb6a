/*
 * Converts SetAddressRequestDto to and from a JSON object with the keys "address" and
 * "isDomicile". fromJson collects each key into a local, skips unknown keys, then builds the DTO.
 * toJson writes both keys in fixed order and hands the address to Moshi's AddressRequestDto
 * adapter.
 */
package ru.mirorio.onboarding.ribs.repository.dto

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SetAddressRequestDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SetAddressRequestDto>() {

    /**
     * The indices of these names are the branch numbers in fromJson's when, so reordering them
     * requires renumbering those branches.
     */
    private val options: Options = Options.of(
        "address",
        "isDomicile",
    )

    private val addressAdapter: JsonAdapter<AddressRequestDto> =
        moshi.adapter(
            AddressRequestDto::class.java,
            emptySet(),
            "address",
        )

    /**
     * The boxed Boolean type lets a JSON null decode to null instead of failing.
     */
    private val isDomicileAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(
            Boolean::class.javaObjectType,
            emptySet(),
            "isDomicile",
        )

    override fun fromJson(reader: JsonReader): SetAddressRequestDto {
        reader.beginObject()
        var address: AddressRequestDto? = null
        var isDomicile: Boolean? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // The address is required: an explicit null fails here, and an absent key
                    // fails later in missingProperty.
                    address = addressAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "address",
                        "address",
                        reader
                    )
                }

                1 -> {
                    isDomicile = isDomicileAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()

        return SetAddressRequestDto(
            address = address ?: throw Util.missingProperty("address", "address", reader),
            isDomicile = isDomicile,
        )
    }

    override fun toJson(writer: JsonWriter, value_: SetAddressRequestDto?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()

        writer.name("address")
        addressAdapter.toJson(writer, value_.address)

        writer.name("isDomicile")
        // A null isDomicile is emitted as a null value; whether the key appears depends on the
        // writer's serializeNulls setting.
        isDomicileAdapter.toJson(writer, value_.isDomicile)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SetAddressRequestDto)"
}
