package app.network

import chat.ProgressSource
import okhttp3.MediaType
import okhttp3.ResponseBody
import okio.BufferedSource
import okio.buffer

/**
 * A download's [body] that tells [callback] how far the reading has got each time a part of it is
 * read (100 once it has all been read).
 */
class ProgressListener(
    val body: ResponseBody,
    val callback: (Long) -> Unit,
) : ResponseBody() {

    private val source: BufferedSource by lazy { ProgressSource(body.source(), this).buffer() }

    override fun contentType(): MediaType? = body.contentType()

    override fun contentLength(): Long = body.contentLength()

    override fun source(): BufferedSource = source
}
