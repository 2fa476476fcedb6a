/*
 * Converts Identifier to and from a three-key JSON object, with all three values going through one
 * string adapter. While reading, a bit mask records which defaulted parameters were actually
 * present. The adapter then calls either the primary constructor or, when a default is needed,
 * Kotlin's synthetic defaults constructor, which it finds by reflection and caches.
 */
package ru.selnotix.library.data.model.dto.chat

import com.squareup.moshi.JsonReader.Options
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

// Generated Moshi JSON adapter for Identifier
class IdentifierJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Identifier>() {

    private val options = Options.of(
        "channel",
        "pubsub_token",
        "account_id"
    )

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "channel")

    override fun toJson(writer: JsonWriter, value_: Identifier?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("channel")
        stringAdapter.toJson(writer, value_.channel)
        writer.name("pubsub_token")
        stringAdapter.toJson(writer, value_.pubsubToken)
        writer.name("account_id")
        stringAdapter.toJson(writer, value_.accountId)
        writer.endObject()
    }

    @Volatile
    private var constructorRef: Constructor<Identifier>? = null

    override fun fromJson(reader: JsonReader): Identifier {
        var channel: String? = null
        var pubsubToken: String? = null
        var accountId: String? = null

        // Every bit starts set, meaning "use the default". Reading channel clears bit 0 and
        // reading account_id clears bit 2, so a key present with a JSON null still overrides the
        // default with null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    channel = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> pubsubToken = stringAdapter.fromJson(reader)
                2 -> {
                    accountId = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // -6 is -1 with bits 0 and 2 cleared, meaning both defaulted keys were seen; pubsubToken
        // has no default, so its bit does not matter. For example, input containing only
        // pubsub_token leaves mask0 at -1 and skips this path, so the defaults give channel
        // RoomChannel and accountId null.
        if (mask0 == -6) {
            return Identifier(channel, pubsubToken, accountId)
        }

        val localConstructor = constructorRef
            ?: Identifier::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java
            ).also { constructorRef = it }

        return localConstructor.newInstance(channel, pubsubToken, accountId, mask0, null)
    }

    override fun toString(): String = "GeneratedJsonAdapter(Identifier)"
}
