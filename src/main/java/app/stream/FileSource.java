/*
 * Supplies the bytes of a file lazily as an okio buffered source. The first call to
 * getBufferedSource opens sourceFile through origin, wraps the result in a buffer and caches it,
 * so later calls return that same object. close marks the instance as closed and quietly closes
 * both the cached source and the extra closeable, if they exist.
 */
package app.stream;

import okio.BufferedSource;
import io.source.IntSlotLambda;
import io.source.MyTaxConfiguration;
import io.source.Path2;

import java.io.Closeable;

import callbacks.BaseCallback;
import sources.Sources;
import util.Closeables;

public final class FileSource extends SourceBase {
    /**
     * Once this flag is set it is never cleared, so after close every call to getBufferedSource
     * throws.
     */
    public boolean closed;
    public IntSlotLambda bufferedSource;
    public final Path2 sourceFile;
    public final MyTaxConfiguration origin;
    public final String path;
    /**
     * This may be null; close checks for null before closing it.
     */
    public final Closeable closeable;

    public FileSource(Path2 sourceFile, MyTaxConfiguration origin, String str, Closeable closeable) {
        this.sourceFile = sourceFile;
        this.origin = origin;
        this.path = str;
        this.closeable = closeable;
    }

    @Override // app.stream.SourceBase
    public final BaseCallback getBody() {
        return null;
    }

    @Override // app.stream.SourceBase
    public final synchronized BufferedSource getBufferedSource() {
        if (!this.closed) {
            IntSlotLambda bufferedSource = this.bufferedSource;
            if (bufferedSource != null) {
                return bufferedSource;
            }
            IntSlotLambda b = Sources.buffered(this.origin.open(this.sourceFile));
            this.bufferedSource = b;
            return b;
        }
        // After close this throws IllegalStateException with the message "closed" instead of
        // reopening the file.
        throw new IllegalStateException("closed".toString());
    }

    @Override // app.stream.SourceBase, java.io.Closeable, java.lang.AutoCloseable
    public final synchronized void close() {
        this.closed = true;
        IntSlotLambda bufferedSource = this.bufferedSource;
        if (bufferedSource != null) {
            Closeables.closeQuietly(bufferedSource);
        }
        Closeable closeable = this.closeable;
        if (closeable != null) {
            Closeables.closeQuietly(closeable);
        }
    }
}
