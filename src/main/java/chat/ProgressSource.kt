/*
 * Wraps a byte source and, after every read, sends percent progress to the listener's callback.
 * The percentage is measured against the content length of the listener's body and counts only
 * bytes actually read.
 */
package chat

import app.network.ProgressListener
import okio.Source as ByteSource
import okio.Buffer as DataBuffer
import okio.ForwardingSource as DelegatingSource

final class ProgressSource(
    delegate: ByteSource,
    @JvmField val listener: ProgressListener,
) : DelegatingSource(delegate) {
    @JvmField var bytesRead: Long

    init {
        this.bytesRead = 0L
    }

    override fun read(sink: DataBuffer, byteCount: Long): Long {
        val read = super.read(sink, byteCount)
        val bytesRead = this.bytesRead
        this.bytesRead = bytesRead + (if (read != -1L) read else 0L)
        // Reports 100 once the source is exhausted.
        val length = listener.body.contentLength()
        // With a body length of 200 and 50 bytes read so far, this gives 25, and an unknown or
        // zero length reports 0.
        val progress = if (read == -1L) 100L else if (length > 0L) this.bytesRead * 100L / length else 0L
        listener.callback.invoke(progress)
        return read
    }
}
