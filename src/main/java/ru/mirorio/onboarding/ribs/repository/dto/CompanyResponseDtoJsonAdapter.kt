/*
 * Converts JSON objects to and from CompanyResponseDto, using one nullable String adapter for all
 * eight fields. fromJson never throws for missing or null keys: each slot starts null and keeps
 * the last value seen, so {} gives a DTO of nulls. toJson writes the keys in declaration order.
 */
package ru.mirorio.onboarding.ribs.repository.dto

import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader.Options

class CompanyResponseDtoJsonAdapter(moshi: Moshi) : JsonAdapter<CompanyResponseDto>() {
    private val options: Options = Options.of(
        "companyName",
        "ogrn",
        "inn",
        "kpp",
        "city",
        "registrationDate",
        "leaderFIO",
        "kladrId"
    )

    /**
     * Declared String? so that the null it returns for a JSON null can be stored directly, without
     * the checks the other adapters use.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java, emptySet(), "companyName")

    /**
     * Example: {"inn":"1","inn":"2","extra":[1]} gives inn "2", skips extra, and leaves the other
     * seven fields null.
     */
    override fun fromJson(reader: JsonReader): CompanyResponseDto {
        var companyName: String? = null
        var ogrn: String? = null
        var inn: String? = null
        var kpp: String? = null
        var city: String? = null
        var registrationDate: String? = null
        var leaderFIO: String? = null
        var kladrId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    companyName = stringAdapter.fromJson(reader)
                }
                1 -> {
                    ogrn = stringAdapter.fromJson(reader)
                }
                2 -> {
                    inn = stringAdapter.fromJson(reader)
                }
                3 -> {
                    kpp = stringAdapter.fromJson(reader)
                }
                4 -> {
                    city = stringAdapter.fromJson(reader)
                }
                5 -> {
                    registrationDate = stringAdapter.fromJson(reader)
                }
                6 -> {
                    leaderFIO = stringAdapter.fromJson(reader)
                }
                7 -> {
                    kladrId = stringAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown keys are consumed name first, then value, including nested arrays or
                    // objects.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CompanyResponseDto(
            companyName = companyName,
            ogrn = ogrn,
            inn = inn,
            kpp = kpp,
            city = city,
            registrationDate = registrationDate,
            leaderFIO = leaderFIO,
            kladrId = kladrId
        )
    }

    /**
     * A null DTO itself is rejected. Null fields are passed to the adapter, which writes JSON
     * null, and the writer's serializeNulls setting decides whether those keys are kept or
     * dropped.
     */
    override fun toJson(writer: JsonWriter, value_: CompanyResponseDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("companyName")
        stringAdapter.toJson(writer, value_.companyName)
        writer.name("ogrn")
        stringAdapter.toJson(writer, value_.ogrn)
        writer.name("inn")
        stringAdapter.toJson(writer, value_.inn)
        writer.name("kpp")
        stringAdapter.toJson(writer, value_.kpp)
        writer.name("city")
        stringAdapter.toJson(writer, value_.city)
        writer.name("registrationDate")
        stringAdapter.toJson(writer, value_.registrationDate)
        writer.name("leaderFIO")
        stringAdapter.toJson(writer, value_.leaderFIO)
        writer.name("kladrId")
        stringAdapter.toJson(writer, value_.kladrId)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(CompanyResponseDto)"
    }
}
