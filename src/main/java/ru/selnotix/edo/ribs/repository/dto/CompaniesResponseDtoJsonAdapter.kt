/*
 * Moshi adapter that unwraps the value envelope and hands the inner object to the CompaniesDto
 * adapter obtained from the same Moshi instance.
 */
package ru.selnotix.edo.ribs.repository.dto

import com.squareup.moshi.JsonReader.Options

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter as RouteHandler

import com.squareup.moshi.internal.Util as ContentProvider

import com.squareup.moshi.internal.Util as TextFieldDecorator

class CompaniesResponseDtoJsonAdapter(moshi: Moshi) : RouteHandler<CompaniesResponseDto>() {
    private val options: Options =
        Options.of("value")

    private val valueAdapter: RouteHandler<CompaniesDto> = moshi.adapter(CompaniesDto::class.java,
        TextFieldDecorator.NO_ANNOTATIONS, "value")

    override fun fromJson(reader: JsonReader): CompaniesResponseDto {
        var value_: CompaniesDto? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // selectName returns 0 for value and -1 for any other key; an explicit null
                // throws, and errors name the property as value__ with JSON name value.
                0 -> value_ = valueAdapter.fromJson(reader) ?: throw ContentProvider.unexpectedNull("value__",
                        "value", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If no value key appeared, value_ is still null and missingProperty is thrown.
        return CompaniesResponseDto(
            value = value_ ?: throw ContentProvider.missingProperty("value__", "value", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CompaniesResponseDto?) {
        // Writing null throws; callers that need nulls must use nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("value")
        valueAdapter.toJson(writer, value_.value)
        writer.endObject()
    }

    /**
     * 42 = 21 prefix characters + 20 for CompaniesResponseDto + 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(42) {
            append("GeneratedJsonAdapter(").append("CompaniesResponseDto").append(')')
        }
}
