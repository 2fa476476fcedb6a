package app.socket

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import io.reactivex.functions.Function

/**
 * Decodes the event socket's frames for [SocketClient.observeTypes]. A frame is the JSON event
 * {"type": ..., "data": ...}; its data is decoded into the DTO class observed for its type
 * ([types] holds (type name, DTO class) pairs). A type nobody observes fails the stream.
 */
@Suppress("UNCHECKED_CAST")
class SocketFrameMapper(types: List<*>) : Function<Any, SocketMessage> {

    private val types = types as List<Pair<String, Class<out SocketMessage>>>

    override fun apply(frame: Any): SocketMessage {
        val event = moshi.adapter(Map::class.java).fromJson(frame as String)!!
        val type = event["type"] as String?
        val target = types.firstOrNull { it.first == type }?.second
            ?: throw IllegalArgumentException("Unobserved socket event type: $type")
        return moshi.adapter(target).fromJsonValue(event["data"])!!
    }

    private companion object {
        /** Generated adapters are used where present, reflection otherwise. */
        val moshi: Moshi by lazy {
            Moshi.Builder().addLast(KotlinJsonAdapterFactory()).build()
        }
    }
}
