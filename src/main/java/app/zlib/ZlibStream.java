package app.zlib;

import okio.DeflaterSink;
import okio.Buffer;
import okio.InflaterSource;

import java.io.Closeable;
import java.io.IOException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

/**
 * Pairs one Buffer2 with a raw inflating source or deflating sink that works over it.
 */
public final class ZlibStream implements Closeable {
    public final int mode;
    public final boolean option;
    public final Buffer buffer;
    public final Object codec;
    public final Closeable stream;

    // Mode 1 inflates into the buffer, any other mode deflates.
    public ZlibStream(boolean z, int i) {
        this.mode = i;
        this.option = z;
        switch (i) {
            case 1:
                this.buffer = new Buffer();
                // true means raw deflate data with no zlib header or checksum.
                Inflater inflater = new Inflater(true);
                this.codec = inflater;
                this.stream = new InflaterSource(buffer, inflater);
                return;
            default:
                this.buffer = new Buffer();
                // -1 picks the default compression level, and true again leaves out the zlib
                // wrapper.
                Deflater deflater = new Deflater(-1, true);
                this.codec = deflater;
                this.stream = new DeflaterSink(buffer, deflater);
                return;
        }
    }

    @Override
    public final void close() throws IOException {
        int i = this.mode;
        Closeable closeable = this.stream;
        // Mode 1 is closed as an inflating source. Every other mode is closed as a deflating sink,
        // as the constructor built it.
        switch (i) {
            case 1:
                ((InflaterSource) closeable).close();
                return;
            default:
                ((DeflaterSink) closeable).close();
                return;
        }
    }
}
