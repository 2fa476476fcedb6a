/*
 * Forwards reads to a wrapped buffered source and records the exception that a failing read
 * throws, then lets it continue to the caller. In kind 0 the exception itself is stored in state;
 * in kind 1, state holds an IntSlotLambda whose exception field receives it. Either way the same
 * throwable reaches the caller unchanged, through sneakyThrow.
 */
package app.stream;

import java.io.IOException;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import lambdas.IntSlotLambda;

public final class ObservingSource extends ForwardingSource {
    // 0: the caught exception is kept in state; 1: state is the holder that receives it
    public final int kind;
    public Object state;

    public ObservingSource(BufferedSource bufferedSource) {
        super(bufferedSource);
        // In this form state stays null until a read fails.
        this.kind = 0;
    }

    @Override
    public final long read(Buffer sink, long byteCount) {
        try {
            switch (this.kind) {
                case 0:
                    try {
                        // Any Exception thrown here is kept, not only an IOException.
                        return super.read(sink, byteCount);
                    } catch (Exception e) {
                        this.state = e;
                        throw e;
                    }
                // This branch records only an IOException in the holder; other throwables pass
                // through without being recorded.
                default:
                    try {
                        if (false) {
                            throw (IOException) null;
                        }
                        return super.read(sink, byteCount);
                    } catch (IOException e) {
                        ((IntSlotLambda) this.state).exception = e;
                        throw e;
                    }
            }
        } catch (Throwable thrown) {
            // The throwable is rethrown as it is, without wrapping, even though read declares no
            // checked exceptions.
            throw sneakyThrow(thrown);
        }
    }

    public ObservingSource(BufferedSource bufferedSource, IntSlotLambda holder) {
        super(bufferedSource);
        this.kind = 1;
        // The caller supplies the holder, so the caller can inspect holder.exception after the
        // read fails.
        this.state = holder;
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
