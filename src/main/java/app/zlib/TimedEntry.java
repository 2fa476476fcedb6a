/*
 * Pairs an index with a ByteString type. timeoutMillis is fixed at 60000 ms, one minute, for every
 * instance.
 */
package app.zlib;

import okio.ByteString;

public final class TimedEntry {
    public final int index;
    public final long timeoutMillis;
    public final ByteString type;

    public TimedEntry(int i, ByteString byteString) {
        this.index = i;
        this.type = byteString;
        this.timeoutMillis = 60000L;
    }
}
