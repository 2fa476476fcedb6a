/*
 * Maps DocInfoDto to and from a JSON object whose five keys are matched by their position in
 * options, so index 0 is type and 4 is clarificationMessage. The required fields type, status and
 * isRequired fail on a JSON null as soon as they are read, and fail after endObject if never seen.
 * The optional fields end up null both for an explicit null and for a missing key, so the two
 * cases cannot be told apart afterwards.
 */
package ru.mirorio.onboarding.ribs.repository.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class DocInfoDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DocInfoDto>() {
    /**
     * The order of these names fixes the indexes matched in fromJson; reordering them without
     * updating the when branches would assign values to the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "status", "name", "isRequired", "clarificationMessage")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

    /**
     * Same String type as stringAdapter but used where null is allowed: a JSON null yields null
     * here instead of an exception.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isRequired")

    override fun fromJson(reader: JsonReader): DocInfoDto {
        var type: String? = null
        var status: String? = null
        var name: String? = null
        var isRequired: Boolean? = null
        var clarificationMessage: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)

                1 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)

                // No null check: {"name":null} and an object without "name" both give name = null.
                2 -> name = nullableStringAdapter.fromJson(reader)

                3 -> isRequired = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("isRequired", "isRequired", reader)

                4 -> clarificationMessage = nullableStringAdapter.fromJson(reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return DocInfoDto(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            status = status ?: throw Util.missingProperty("status", "status", reader),
            name = name,
            isRequired = isRequired ?: throw Util.missingProperty("isRequired", "isRequired", reader),
            clarificationMessage = clarificationMessage,
        )
    }

    override fun toJson(writer: JsonWriter, value: DocInfoDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("status")
        stringAdapter.toJson(writer, value.status)
        writer.name("name")
        // Passes a possibly null value; whether "name" then appears as null or is omitted depends
        // on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("isRequired")
        booleanAdapter.toJson(writer, value.isRequired)
        writer.name("clarificationMessage")
        nullableStringAdapter.toJson(writer, value.clarificationMessage)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DocInfoDto)"
}
