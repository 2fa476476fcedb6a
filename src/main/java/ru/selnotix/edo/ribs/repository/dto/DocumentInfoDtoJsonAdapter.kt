/*
 * Converts DocumentInfoDto to and from a JSON object by streaming. fromJson collects values into
 * local slots as keys arrive in any order. It builds the DTO once the object closes, so required
 * keys are checked only at the end. toJson writes all ten keys in a fixed order through the same
 * sub-adapters, which are obtained from Moshi once, at construction.
 */
package ru.selnotix.edo.ribs.repository.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

public class DocumentInfoDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DocumentInfoDto>() {
  /**
   * Position in this list is the index that selectName returns and that the when in fromJson
   * matches on, so the two must be reordered together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("documentId", "addedAtUtc", "title",
      "signingStatus", "type", "uploadedBy", "fileHash", "description", "signingParts",
      "requiredDocuments")

  /**
   * Shared by all five required string properties.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "documentId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "uploadedBy")

  /**
   * Elements of each list are read through the adapter Moshi holds for SigningPartDto.
   */
  private val signingPartsAdapter: JsonAdapter<List<SigningPartDto>> =
      moshi.adapter<List<SigningPartDto>>(Types.newParameterizedType(List::class.java,
      SigningPartDto::class.java), emptySet(), "signingParts")

  private val requiredDocumentsAdapter: JsonAdapter<List<RequiredDocumentDto>> =
      moshi.adapter<List<RequiredDocumentDto>>(Types.newParameterizedType(List::class.java,
      RequiredDocumentDto::class.java), emptySet(), "requiredDocuments")

  public override fun fromJson(reader: JsonReader): DocumentInfoDto {
    // Slots start null so that absent keys can be caught at the end; a repeated key overwrites the
    // earlier value.
    var documentId: String? = null
    var addedAtUtc: String? = null
    var title: String? = null
    var signingStatus: String? = null
    var type: String? = null
    var uploadedBy: String? = null
    var fileHash: String? = null
    var description: String? = null
    var signingParts: List<SigningPartDto>? = null
    var requiredDocuments: List<RequiredDocumentDto>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // For a required property, a present key holding JSON null fails at once, before the rest
        // of the object is read.
        0 -> documentId = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("documentId", "documentId", reader)
        1 -> addedAtUtc = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("addedAtUtc", "addedAtUtc", reader)
        2 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
        3 -> signingStatus = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("signingStatus", "signingStatus", reader)
        4 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        // An absent key and an explicit null both leave the slot null, so the DTO cannot tell them
        // apart.
        5 -> uploadedBy = nullableStringAdapter.fromJson(reader)
        6 -> fileHash = nullableStringAdapter.fromJson(reader)
        7 -> description = nullableStringAdapter.fromJson(reader)
        8 -> signingParts = signingPartsAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("signingParts", "signingParts", reader)
        9 -> requiredDocuments = requiredDocumentsAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("requiredDocuments", "requiredDocuments", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Discards the unknown key's value, nested objects and arrays included, so the loop
          // resumes at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required slots are checked in argument order, so input lacking both title and type reports
    // title.
    return DocumentInfoDto(
        documentId = documentId ?: throw Util.missingProperty("documentId", "documentId", reader),
        addedAtUtc = addedAtUtc ?: throw Util.missingProperty("addedAtUtc", "addedAtUtc", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        signingStatus = signingStatus ?: throw Util.missingProperty("signingStatus", "signingStatus",
            reader),
        type = type ?: throw Util.missingProperty("type", "type", reader),
        uploadedBy = uploadedBy,
        fileHash = fileHash,
        description = description,
        signingParts = signingParts ?: throw Util.missingProperty("signingParts", "signingParts", reader),
        requiredDocuments = requiredDocuments ?: throw Util.missingProperty("requiredDocuments",
            "requiredDocuments", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, `value`: DocumentInfoDto?) {
    // A null DTO is rejected; callers wanting null output wrap this adapter with nullSafe().
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys go out in the same order as options; how a null optional string appears is left to the
    // writer and nullableStringAdapter.
    writer.beginObject()
    writer.name("documentId")
    stringAdapter.toJson(writer, `value`.documentId)
    writer.name("addedAtUtc")
    stringAdapter.toJson(writer, `value`.addedAtUtc)
    writer.name("title")
    stringAdapter.toJson(writer, `value`.title)
    writer.name("signingStatus")
    stringAdapter.toJson(writer, `value`.signingStatus)
    writer.name("type")
    stringAdapter.toJson(writer, `value`.type)
    writer.name("uploadedBy")
    nullableStringAdapter.toJson(writer, `value`.uploadedBy)
    writer.name("fileHash")
    nullableStringAdapter.toJson(writer, `value`.fileHash)
    writer.name("description")
    nullableStringAdapter.toJson(writer, `value`.description)
    writer.name("signingParts")
    signingPartsAdapter.toJson(writer, `value`.signingParts)
    writer.name("requiredDocuments")
    requiredDocumentsAdapter.toJson(writer, `value`.requiredDocuments)
    writer.endObject()
  }

  /**
   * Capacity 37 equals the 21 + 15 + 1 characters appended.
   */
  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("DocumentInfoDto").append(')') }
}
