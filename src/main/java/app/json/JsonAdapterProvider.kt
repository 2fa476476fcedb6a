/*
 * Creates the Moshi instance used for JSON. It registers the adapter factory imported as
 * StringifyAdapter, then one enum adapter for each of five enum types, so an unrecognised enum
 * string decodes to that type's Unknown constant instead of failing.
 */
package app.json

import com.squareup.moshi.Moshi.Builder
import com.squareup.moshi.Moshi
import app.json2.OriginJsonAdapter as StringifyAdapter
import com.squareup.moshi.adapters.EnumJsonAdapter
import network.result.FileType
import app.protocol.ClientCommand as ChatCommand
import app.protocol.ConversationEvent as ChatEvent
import app.protocol.EntityType
import app.protocol.ServerFrameType as MessageType

object JsonAdapterProvider : () -> Moshi {
    override fun invoke(): Moshi {
        val moshi = Builder().add(StringifyAdapter.FACTORY).apply {
            // Each adapter is bound to its exact enum class, and nullSafe lets a JSON null decode
            // to null without reaching the enum lookup.
            add(MessageType::class.java, EnumJsonAdapter.create(MessageType::class.java).withUnknownFallback(MessageType.Unknown).nullSafe())
            add(ChatEvent::class.java, EnumJsonAdapter.create(ChatEvent::class.java).withUnknownFallback(ChatEvent.Unknown).nullSafe())
            add(FileType::class.java, EnumJsonAdapter.create(FileType::class.java).withUnknownFallback(FileType.Unknown).nullSafe())
            add(ChatCommand::class.java, EnumJsonAdapter.create(ChatCommand::class.java).withUnknownFallback(ChatCommand.Unknown).nullSafe())
            add(EntityType::class.java, EnumJsonAdapter.create(EntityType::class.java).withUnknownFallback(EntityType.Unknown).nullSafe())
        }.build()
        return moshi
    }
}
