/*
 * Defines the contract for a closeable stream source: an optional body callback plus a buffered
 * okio source for reading the data.
 */
package app.stream;

import java.io.Closeable;

import okio.BufferedSource;
import callbacks.BaseCallback;

public abstract class SourceBase implements Closeable {
    public abstract BaseCallback getBody();

    public abstract BufferedSource getBufferedSource();
}
