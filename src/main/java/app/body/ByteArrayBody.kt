/*
 * Request body that sends a slice of a byte array, length bytes from offset, under a fixed media
 * type.
 */
package app.body

import okhttp3.MediaType
import okhttp3.RequestBody as RequestBodyBase
import okio.BufferedSink as BufferSink

class ByteArrayBody(
    val contentType: MediaType?,
    val content: ByteArray,
    val length: Int,
    val offset: Int,
) : RequestBodyBase() {

    override fun contentType(): MediaType? = contentType

    override fun contentLength(): Long {
        return length.toLong()
    }

    override fun writeTo(sink: BufferSink) {
        // offset plus length must not exceed content.size.
        sink.write(content, offset, length)
    }
}
