/*
 * Moshi adapter for DocumentDto. Reading collects six fields into local nullables in whatever
 * order the keys arrive and skips unknown keys. It then builds the object, throwing for any of the
 * five required fields that is missing; only companyName may be null or absent. Writing emits all
 * six keys in declaration order.
 */
package ru.selnotix.edo.ribs.repository.dto

import com.squareup.moshi.JsonReader.Options

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter as RouteHandler

import com.squareup.moshi.internal.Util as ContentProvider

import com.squareup.moshi.internal.Util as TextFieldDecorator

class DocumentDtoJsonAdapter(moshi: Moshi) : RouteHandler<DocumentDto>() {
    /**
     * Positions here are the indices returned by selectName, from 0 for documentId to 5 for
     * companyName; reordering them requires reordering the when branches.
     */
    private val options: Options =
        Options.of("documentId", "addedAtUtc", "title", "type", "status", "companyName")

    private val stringAdapter: RouteHandler<String> = moshi.adapter(String::class.java,
        TextFieldDecorator.NO_ANNOTATIONS, "documentId")

    /**
     * Same String lookup as stringAdapter, typed as nullable so that companyName can carry null.
     */
    private val nullableStringAdapter: RouteHandler<String?> = moshi.adapter(String::class.java,
        TextFieldDecorator.NO_ANNOTATIONS, "companyName")

    override fun fromJson(reader: JsonReader): DocumentDto {
        var documentId: String? = null
        var addedAtUtc: String? = null
        var title: String? = null
        var type: String? = null
        var status: String? = null
        var companyName: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Each required field rejects an explicit JSON null at the point it is read,
                // before the remaining keys are seen.
                0 -> documentId = stringAdapter.fromJson(reader) ?: throw ContentProvider.unexpectedNull("documentId",
                        "documentId", reader)
                1 -> addedAtUtc = stringAdapter.fromJson(reader) ?: throw ContentProvider.unexpectedNull("addedAtUtc",
                        "addedAtUtc", reader)
                2 -> title = stringAdapter.fromJson(reader) ?: throw ContentProvider.unexpectedNull("title",
                        "title", reader)
                3 -> type = stringAdapter.fromJson(reader) ?: throw ContentProvider.unexpectedNull("type",
                        "type", reader)
                4 -> status = stringAdapter.fromJson(reader) ?: throw ContentProvider.unexpectedNull("status",
                        "status", reader)
                // No null check here: a JSON null or a missing key both leave companyName null.
                5 -> companyName = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required fields are checked in declaration order, so the first missing one, starting
        // with documentId, is the one reported.
        return DocumentDto(
            documentId = documentId ?: throw ContentProvider.missingProperty("documentId", "documentId", reader),
            addedAtUtc = addedAtUtc ?: throw ContentProvider.missingProperty("addedAtUtc", "addedAtUtc",
                reader),
            title = title ?: throw ContentProvider.missingProperty("title", "title", reader),
            type = type ?: throw ContentProvider.missingProperty("type", "type", reader),
            status = status ?: throw ContentProvider.missingProperty("status", "status", reader),
            companyName = companyName
        )
    }

    override fun toJson(writer: JsonWriter, value_: DocumentDto?) {
        // Only the whole value may not be null; nullability inside it is handled per field.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("documentId")
        stringAdapter.toJson(writer, value_.documentId)
        writer.name("addedAtUtc")
        stringAdapter.toJson(writer, value_.addedAtUtc)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("status")
        stringAdapter.toJson(writer, value_.status)
        writer.name("companyName")
        // companyName goes through the nullable adapter, so a null value is passed to the writer
        // rather than rejected.
        nullableStringAdapter.toJson(writer, value_.companyName)
        writer.endObject()
    }

    /**
     * 33 = 21 prefix characters + 11 for DocumentDto + 1.
     */
    override fun toString(): String = buildString(33) {
            append("GeneratedJsonAdapter(").append("DocumentDto").append(')')
        }
}
