package app.zlib

import okio.buffer
import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.zip.Deflater

/**
 * The raw deflate pair: each mode closes the stream that its constructor built, and a deflating
 * one leaves its finished data in the buffer, which the inflating mode reads back.
 */
class ZlibStreamTest {

    @Test
    fun eachModeClosesItsOwnStreamAndTheDeflatedDataInflatesBack() {
        val deflating = ZlibStream(false, 2)
        (deflating.stream as okio.Sink).buffer().apply { writeUtf8("чек 42"); emit() }
        deflating.close()
        assertEquals(true, (deflating.codec as Deflater).finished())

        val inflating = ZlibStream(false, 1)
        inflating.buffer.writeAll(deflating.buffer)
        val text = (inflating.stream as okio.Source).buffer().readUtf8()
        inflating.close()
        assertEquals("чек 42", text)
    }
}
