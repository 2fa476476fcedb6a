/*
 * Converts FnsRegistrationClarificationInfoDto to and from a four-key JSON object in which only
 * reason is required. fromJson reads keys in any order into nullable locals and sends each value
 * to an adapter taken from Moshi at construction. It builds the DTO after endObject, and toJson
 * writes the keys back in a fixed order.
 */
package ru.mirorio.onboarding.ribs.repository.dto

import androidx.compose.runtime.internal.StabilityInferred
import androidx.compose.ui.graphics.f_2
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Date

@StabilityInferred(parameters = 0)
class FnsRegistrationClarificationInfoDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FnsRegistrationClarificationInfoDto>() {
    /**
     * Positions here are the branch numbers in fromJson: reason 0, retryDelayedUntilUtc 1,
     * retryDelayedUntilComment 2, buttonType 3.
     */
    val options: Options = Options.of("reason", "retryDelayedUntilUtc", "retryDelayedUntilComment", "buttonType")

    val reasonAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "reason")

    /**
     * The Moshi instance needs an adapter for Date; without one, this lookup throws while the
     * adapter is being built.
     */
    val retryDelayedUntilUtcAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(), "retryDelayedUntilUtc")

    // Also serves the "buttonType" field
    val retryDelayedUntilCommentAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "retryDelayedUntilComment")

    override fun fromJson(reader: JsonReader): FnsRegistrationClarificationInfoDto {
        reader.beginObject()
        var reason: String? = null
        var retryDelayedUntilUtc: Date? = null
        var retryDelayedUntilComment: String? = null
        var buttonType: String? = null
        while (reader.hasNext()) {
            // A key not in options yields -1 and is skipped with its value, so
            // {"reason":"a","extra":1} still parses; a repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> reason = reasonAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reason", "reason", reader)

                // An explicit JSON null and an absent key both leave this field null, so the two
                // cases cannot be told apart afterwards.
                1 -> retryDelayedUntilUtc = retryDelayedUntilUtcAdapter.fromJson(reader)

                2 -> retryDelayedUntilComment = retryDelayedUntilCommentAdapter.fromJson(reader)

                3 -> buttonType = retryDelayedUntilCommentAdapter.fromJson(reader)

                else -> {}
            }
        }
        reader.endObject()
        // reason is checked here, after the whole object has been read, so its key may appear
        // anywhere; if it is absent, this throws instead of using a default.
        return FnsRegistrationClarificationInfoDto(
            reason = reason ?: throw Util.missingProperty("reason", "reason", reader),
            retryDelayedUntilUtc = retryDelayedUntilUtc,
            retryDelayedUntilComment = retryDelayedUntilComment,
            buttonType = buttonType,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: FnsRegistrationClarificationInfoDto?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("reason")
        reasonAdapter.toJson(writer, value_.reason)
        writer.name("retryDelayedUntilUtc")
        retryDelayedUntilUtcAdapter.toJson(writer, value_.retryDelayedUntilUtc)
        writer.name("retryDelayedUntilComment")
        retryDelayedUntilCommentAdapter.toJson(writer, value_.retryDelayedUntilComment)
        writer.name("buttonType")
        retryDelayedUntilCommentAdapter.toJson(writer, value_.buttonType)
        writer.endObject()
    }

    override fun toString(): String = f_2.j(57, "GeneratedJsonAdapter(FnsRegistrationClarificationInfoDto)", "toString(...)")
}
