/*
 * Reads and writes AccessTokensResponseDto as a JSON object keyed access_token, refresh_token and
 * logout_token. The constructor's Moshi instance supplies two String adapters: a non-null one
 * shared by both required tokens and a nullable one for the logout token. Reading collects values
 * into nullable locals while walking the keys, then checks the required ones once the object is
 * closed. Unknown keys are skipped.
 */
package ru.mirorio.sso.repository.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class AccessTokensResponseDtoJsonAdapter(moshi: Moshi) : JsonAdapter<AccessTokensResponseDto>() {

    private val options: JsonReader.Options = JsonReader.Options.of("access_token", "refresh_token", "logout_token")
    /**
     * One adapter serves both access_token and refresh_token, since they share a type. The name
     * passed here only labels it.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "accessToken")
    private val logoutTokenAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "logoutToken")

    override fun fromJson(reader: JsonReader): AccessTokensResponseDto {
        reader.beginObject()
        var accessToken: String? = null
        var refreshToken: String? = null
        var logoutToken: String? = null
        while (reader.hasNext()) {
            // A key outside options yields -1 and is left unread, so it is skipped explicitly. A
            // repeated key keeps its last value, so {"access_token":"a","access_token":"b"} gives
            // "b".
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> accessToken = (stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accessToken", "access_token", reader))
                1 -> refreshToken = (stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("refreshToken", "refresh_token", reader))
                // A JSON null and an absent key both leave logoutToken null, with no exception.
                2 -> logoutToken = logoutTokenAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // A required token that is absent raises missingProperty here, while an explicit null for
        // it already failed inside the loop with unexpectedNull.
        return AccessTokensResponseDto(
            accessToken = accessToken ?: throw Util.missingProperty("accessToken", "access_token", reader),
            refreshToken = refreshToken ?: throw Util.missingProperty("refreshToken", "refresh_token", reader),
            logoutToken = logoutToken
        )
    }

    override fun toJson(writer: JsonWriter, value: AccessTokensResponseDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("access_token")
        stringAdapter.toJson(writer, value.accessToken)
        writer.name("refresh_token")
        stringAdapter.toJson(writer, value.refreshToken)
        writer.name("logout_token")
        // The key is always written. Whether a null value actually appears depends on the writer's
        // serializeNulls setting.
        logoutTokenAdapter.toJson(writer, value.logoutToken)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AccessTokensResponseDto)"
}
