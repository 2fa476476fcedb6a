/*
 * Converts ClientRate to and from a JSON object with two required keys, rating and
 * feedback_message, the second mapped to the Kotlin property feedBackMessage. Both are read into
 * nullable locals and checked as they arrive. They are checked again after the object ends, so the
 * constructor receives only non-null values.
 */
package ru.selnotix.library.data.model.dto.message

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ClientRateJsonAdapter(moshi: Moshi): JsonAdapter<ClientRate>() {
    val options: Options = Options.of("rating", "feedback_message")
    val ratingAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "rating")
    val feedBackMessageAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "feedBackMessage")

    override fun fromJson(reader: JsonReader): ClientRate {
        reader.beginObject()
        var rating: Int? = null
        var feedBackMessage: String? = null
        while (reader.hasNext()) {
            // Branch indices follow the order in options: 0 is rating, 1 is feedback_message, and
            // -1 is any other key.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    rating = ratingAdapter.fromJson(reader)
                    if (rating == null) {
                        throw Util.unexpectedNull("rating", "rating", reader)
                    }
                }

                1 -> {
                    feedBackMessage = feedBackMessageAdapter.fromJson(reader)
                    // The error names both the Kotlin property and the JSON key, since they differ
                    // here.
                    if (feedBackMessage == null) {
                        throw Util.unexpectedNull("feedBackMessage",
                            "feedback_message", reader)
                    }
                }
            }
        }
        reader.endObject()
        // The checks run in declaration order, so an object missing both keys reports rating, not
        // feedback_message.
        if (rating == null) {
            throw Util.missingProperty("rating", "rating", reader)
        }
        if (feedBackMessage == null) {
            throw Util.missingProperty("feedBackMessage", "feedback_message",
                reader)
        }
        return ClientRate(rating, feedBackMessage)
    }

    override fun toJson(
        writer: JsonWriter,
        value: ClientRate?
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Both keys are always written, in the same order as in options.
        writer.beginObject()
        writer.name("rating")
        ratingAdapter.toJson(writer, value.rating)
        writer.name("feedback_message")
        feedBackMessageAdapter.toJson(writer, value.feedBackMessage)
        writer.endObject()
    }

    /**
     * 32 is 21 for the prefix, 10 for ClientRate and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(")
        append("ClientRate")
        append(')')
    }

}
