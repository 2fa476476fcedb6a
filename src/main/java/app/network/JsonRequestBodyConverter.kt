/*
 * Turns a value into a JSON ContentBody: the adapter writes into a fresh in-memory buffer, which
 * is then read out whole.
 */
package app.network

import app.body.ContentBody
import okhttp3.MediaType
import okio.Buffer as Buffer2
import retrofit2.Converter
import okhttp3.MediaType.Companion.toMediaType
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter

/**
 * Serializes a value into a JSON request body.
 */
internal class JsonRequestBodyConverter<T>(private val gson: JsonAdapter<T>) :
    Converter<T, ContentBody> {

    override fun convert(value: T): ContentBody {
        val buffer = Buffer2()
        gson.toJson(JsonWriter.of(buffer), value)

        // Reading buffer.size bytes takes everything written and leaves the buffer empty; the
        // media type is the fixed JSON UTF-8 one.
        return ContentBody(MEDIA_TYPE, buffer.readByteString(buffer.size), 0)
    }

    companion object {
        val MEDIA_TYPE: MediaType = "application/json; charset=UTF-8".toMediaType()
    }
}
