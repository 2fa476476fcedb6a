package io.source

class PeekSource(
    private val upstream: BufferedSource2
) : Source{
    private val buffer: Buffer2 = upstream.getBuffer()

    // Head segment of the buffer and its read position as last seen; any change means upstream was read.
    private var expectedSegment: Segment? = buffer.head
    private var expectedPos = if (expectedSegment != null) expectedSegment!!.pos else -1
    private var closed = false
    private var pos: Long = 0

    /**
     * Reads never consume upstream. Bytes are copied out of the shared buffer starting at pos, so
     * upstream still holds them.
     */
    override fun read(sink: Buffer2, byteCount: Long): Long {
        if (byteCount < 0) throw IllegalArgumentException("byteCount < 0: $byteCount")
        check(!closed) { "closed" }

        // The peek is no longer valid once something else has consumed the upstream buffer.
        if (expectedSegment != null &&
            (expectedSegment !== buffer.head || expectedPos != buffer.head!!.pos)
        ) {
            throw IllegalStateException("Peek source is invalid because upstream source was used")
        }
        if (byteCount == 0L) return 0L
        // Asks upstream to buffer at least one byte past what was already peeked. False means
        // upstream is exhausted, so the peek ends with -1.
        if (!upstream.request(pos + 1)) return -1L

        // Remember the buffer head as soon as upstream has data.
        if (expectedSegment == null && buffer.head != null) {
            expectedSegment = buffer.head
            expectedPos = buffer.head!!.pos
        }
        // Copies at most what is buffered past pos. For example, size 10, pos 4 and byteCount 100
        // copy 6 bytes.
        val toCopy = minOf(byteCount, buffer.size - pos)
        buffer.copyTo(pos, toCopy, sink)
        pos += toCopy
        return toCopy
    }

    override fun close() {
        closed = true
    }

    override fun timeout() = upstream.timeout()
}
