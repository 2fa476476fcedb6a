package app.json2

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type
import ru.selnotix.library.data.model.adapter.Stringify

/**
 * Makes the adapter of a value marked [Stringify]: the value travels as a JSON string holding its
 * own JSON (the chat socket's channel identifier), read and written by [OriginJsonAdapter] over
 * the value's plain adapter. A null stays null.
 */
object StringifyAdapterFactory : JsonAdapter.Factory {
    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        val rest = Types.nextAnnotations(annotations, Stringify::class.java) ?: return null
        return OriginJsonAdapter(moshi.adapter<Any?>(type, rest), moshi.adapter(String::class.java)).nullSafe()
    }
}
