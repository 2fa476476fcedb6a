/*
 * Exposes either a wrapped InputStream or a ByteBuffer as one InputStream, with kind selecting the
 * behavior in every method. The buffer form reads and skips by moving the buffer's position
 * directly, and it supports mark and reset by saving and restoring that position in markPosition.
 * The stream form forwards reads, skips and close to the wrapped stream, but it reuses
 * markPosition as the value that available reports, and drops it to 0 once the wrapped stream
 * signals end of input. For mark, reset and markSupported it falls back to InputStream's defaults.
 */
package app.stream;

import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class MarkableStream extends InputStream {
    // 0: wraps an InputStream; 1: reads from a ByteBuffer
    public final int kind;
    public final Object source;
    public int markPosition;

    public MarkableStream(ByteBuffer byteBuffer) {
        this.kind = 1;
        // A value of -1 means that no mark has been set yet, so reset fails until mark is called.
        this.markPosition = -1;
        this.source = byteBuffer;
    }

    public MarkableStream(InputStream inputStream) {
        this.kind = 0;
        this.source = inputStream;
        // In the stream form this field is not a position: available returns it directly until a
        // read returns -1 and sets it to 0.
        this.markPosition = 1073741824;
    }

    /**
     * This restores the buffer position saved by saveMark, so bytes read after the mark are
     * returned again.
     */
    private synchronized void restoreMark() throws IOException {
        int i = this.markPosition;
        if (i == -1) {
            throw new IOException("Cannot reset to unset mark position");
        }
        ((Buffer) (ByteBuffer) this.source).position(i);
    }

    private synchronized void saveMark() {
        // The readLimit argument plays no part here; the mark holds for as long as the buffer
        // exists.
        this.markPosition = ((ByteBuffer) this.source).position();
    }

    @Override // java.io.InputStream
    public final int available() {
        // In the stream form this reports markPosition instead of asking the wrapped stream.
        if (this.kind == 0) {
            return this.markPosition;
        }
        // In the buffer form this is the number of bytes left; for example, limit 10 with position
        // 4 gives 6.
        return ((ByteBuffer) this.source).remaining();
    }

    @Override // java.io.InputStream, java.io.Closeable, java.lang.AutoCloseable
    public final void close() throws IOException {
        if (this.kind == 0) {
            ((InputStream) this.source).close();
        } else {
            // InputStream's own close does nothing, so closing a buffer-backed instance leaves the
            // buffer usable.
            super.close();
        }
    }

    @Override // java.io.InputStream
    public final synchronized void mark(int readLimit) {
        if (this.kind != 1) {
            // InputStream's default mark does nothing, so the stream form keeps no mark.
            super.mark(readLimit);
        } else {
            saveMark();
        }
    }

    @Override // java.io.InputStream
    public final boolean markSupported() {
        // InputStream's default returns false, so this is true only for the buffer form.
        return this.kind == 1 || super.markSupported();
    }

    @Override // java.io.InputStream
    public final int read(byte[] buffer) throws IOException {
        if (this.kind == 0) {
            int read = ((InputStream) this.source).read(buffer);
            // Reaching end of input makes available report 0 from then on.
            if (read == -1) {
                this.markPosition = 0;
            }
            return read;
        }
        // In the buffer form InputStream's default delegates to read(buffer, 0, buffer.length)
        // below.
        return super.read(buffer);
    }

    @Override // java.io.InputStream
    public final synchronized void reset() throws IOException {
        if (this.kind != 1) {
            // InputStream's default reset throws IOException, because the stream form supports no
            // mark.
            super.reset();
        } else {
            restoreMark();
        }
    }

    @Override // java.io.InputStream
    public final long skip(long count) throws IOException {
        Object obj = this.source;
        if (this.kind == 0) {
            return ((InputStream) obj).skip(count);
        }
        ByteBuffer byteBuffer = (ByteBuffer) obj;
        // An empty buffer returns -1 rather than 0.
        if (!byteBuffer.hasRemaining()) {
            return -1L;
        }
        // The skip is capped at the bytes remaining: with 10 bytes left, skip(4) advances 4 and
        // skip(50) advances 10, returning the count moved.
        long min = Math.min(count, available());
        ((Buffer) byteBuffer).position((int) (byteBuffer.position() + min));
        return min;
    }

    @Override // java.io.InputStream
    public final int read() throws IOException {
        if (this.kind != 0) {
            ByteBuffer byteBuffer = (ByteBuffer) this.source;
            // Masking with 255 turns the signed byte into 0 to 255, so -1 can mean only end of
            // input.
            return byteBuffer.hasRemaining() ? byteBuffer.get() & 255 : -1;
        }
        int read = ((InputStream) this.source).read();
        int i = -1;
        if (read != -1) {
            i = read;
        } else {
            this.markPosition = 0;
        }
        return i;
    }

    @Override // java.io.InputStream
    public final int read(byte[] buffer, int offset, int length) throws IOException {
        if (this.kind != 0) {
            ByteBuffer byteBuffer = (ByteBuffer) this.source;
            if (!byteBuffer.hasRemaining()) {
                return -1;
            }
            // The copy is capped at the bytes left, which keeps get from throwing: with 3 bytes
            // left and length 8, exactly 3 are copied and 3 is returned.
            int min = Math.min(length, available());
            byteBuffer.get(buffer, offset, min);
            return min;
        }
        int read = ((InputStream) this.source).read(buffer, offset, length);
        if (read == -1) {
            this.markPosition = 0;
        }
        return read;
    }
}
