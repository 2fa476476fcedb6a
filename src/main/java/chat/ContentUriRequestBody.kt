/*
 * Streams an Android content URI as an OkHttp request body. The length comes from the asset file
 * descriptor, or else from the provider's _size column, and -1 means it is unknown. The media type
 * is the resolver's MIME type. writeTo copies the whole input stream into the sink.
 */
package chat

import android.content.ContentResolver
import android.content.res.AssetFileDescriptor
import android.net.Uri
import okhttp3.MediaType
import okhttp3.RequestBody as RequestBodyBase
import app.factory.MediaTypes
import okio.BufferedSink as BufferSink
import io.streams.Sources
import java.io.FileNotFoundException
import java.io.IOException

final class ContentUriRequestBody(
    @JvmField val contentResolver: ContentResolver,
    @JvmField val contentUri: Uri,
) : RequestBodyBase() {
    override fun contentLength(): Long {
        var descriptor: AssetFileDescriptor? = null
        try {
            descriptor = contentResolver.openAssetFileDescriptor(contentUri, "r")
        } catch (e: FileNotFoundException) {
        }
        // A missing file leaves the descriptor null, so the length becomes -1 and the column
        // lookup is tried next.
        val length = descriptor?.use { it.length } ?: -1L
        if (length != -1L) {
            return length
        }
        // This stays -1 for non-content schemes, a null cursor or an unreadable row, and the
        // scheme is compared case-sensitively.
        var size = -1L
        // Falls back to the "_size" column when the descriptor reports no length.
        if (contentUri.scheme.equals("content", ignoreCase = false)) {
            val cursor = contentResolver.query(contentUri, arrayOf("_size"), null, null, null)
            cursor?.use {
                val columnIndex = it.getColumnIndex("_size")
                if (columnIndex == -1) {
                    return -1L
                }
                // If the result is empty, getLong throws, the exception is swallowed, and -1 is
                // returned.
                it.moveToFirst()
                try {
                    size = it.getLong(columnIndex)
                } catch (e: Throwable) {
                }
            }
        }
        return size
    }

    override fun contentType(): MediaType? {
        val type = contentResolver.getType(contentUri)
        // A null MIME type from the resolver gives a null content type.
        return if (type != null) MediaTypes.mediaTypeOf(type) else null
    }

    override fun writeTo(sink: BufferSink) {
        // This throws when the resolver yields no stream, and the source is closed once the copy
        // ends.
        val inputStream = contentResolver.openInputStream(contentUri)
            ?: throw IOException("Couldn't.json open content URI for reading")
        Sources.source(inputStream).use { sink.writeAll(it) }
    }
}
