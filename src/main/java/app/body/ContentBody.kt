/*
 * Request body backed by one of three things chosen by kind: a byte string, another request body
 * it delegates to, or a content Uri read through a FileSource's contentResolver. The source field
 * holds the media type for the first two kinds and the FileSource for Uris, so every override
 * casts value and source by kind and throws if they do not match.
 */
package app.body

import android.net.Uri
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import okhttp3.MediaType
import okhttp3.RequestBody as RequestBodyBase
import okio.BufferedSink as BufferSink
import okio.ByteString
import java.util.Locale
import app.files.FileSource as ConfigValue
import app.factory.MediaTypes
import io.streams.Sources

// kind 0: a byte string, kind 1: a wrapped body, otherwise a content Uri read through the resolver
class ContentBody : RequestBodyBase {
    val source: Any?
    val value: Any
    val kind: Int

    /**
     * Takes a ByteString or Uri as value, and the caller must pass the kind that fits it.
     */
    constructor(source: Any?, value: Comparable<*>, kind: Int) : super() {
        this.kind = kind
        this.source = source
        this.value = value
    }

    /**
     * Wrapper form: source keeps the content type, which is returned as is, while size and bytes
     * come from the wrapped body.
     */
    constructor(body: RequestBodyBase, contentType: MediaType?) : super() {
        this.kind = 1
        this.value = body
        this.source = contentType
    }

    override fun contentLength(): Long {
        return when (kind) {
            0 -> (value as ByteString).size.toLong()
            1 -> (value as RequestBodyBase).contentLength()
            else -> {
                val config = source as ConfigValue
                val uri = value as Uri

                // Asks the provider for its size column first; a null cursor or no first row falls
                // through to the descriptor length.
                config.contentResolver
                    .query(uri, null, null, null, null)
                    ?.use { cursor ->
                        val sizeIndex = cursor.getColumnIndexOrThrow(OpenableColumns.SIZE)
                        if (cursor.moveToFirst()) {
                            return cursor.getLong(sizeIndex)
                        }
                    }

                val stats = config.contentResolver.openAssetFileDescriptor(uri, "r")
                    ?: throw RuntimeException("Unknown file size for $uri")
                return stats.use { it.length }
            }
        }
    }

    override fun contentType(): MediaType? = when (kind) {
        0 -> source as MediaType?
        1 -> source as MediaType?
        else -> {
            val config = source as ConfigValue
            val uri = value as Uri
            // Falls back from the resolver's type, to the type mapped from the Uri's lowercased
            // extension ("photo.JPG" gives "jpg", then image/jpeg), to multipart/form-data.
            config.contentResolver.getType(uri)?.let {
                MediaTypes.parseOrNull(it)
            } ?: run {

                val mimeTypeMap = MimeTypeMap.getSingleton()
                val mimeType = MimeTypeMap
                    .getFileExtensionFromUrl(uri.toString())
                    .lowercase(Locale.getDefault())
                    .let { mimeTypeMap.getMimeTypeFromExtension(it) }

                mimeType?.let {
                    MediaTypes.parseOrNull(it)
                }
            } ?: MediaTypes.parseOrNull("multipart/form-data")
        }
    }

    override fun writeTo(sink: BufferSink) {
        when (kind) {
            0 -> sink.write(value as ByteString)
            1 -> (value as RequestBodyBase).writeTo(sink)
            else -> {
                // A null stream writes nothing; the source is closed after copying all bytes.
                val uri = value as Uri
                (source as ConfigValue).contentResolver
                    .openInputStream(uri)
                    ?.let { stream ->
                        Sources.source(stream).use { sink.writeAll(it) }
                    }
            }
        }
    }
}
