/*
 * Wraps a single int as a BaseCallback, so that a size or count can travel through callback-typed
 * APIs.
 */
package app.stream;

import callbacks.BaseCallback;

public final class SizedValue extends BaseCallback {
    public final int value;

    public SizedValue(int value) {
        this.value = value;
    }
}
