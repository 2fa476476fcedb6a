/*
 * Wraps a single Comparable value as a BaseCallback, which lets it travel through callback-typed
 * APIs.
 */
package app.stream;

import callbacks.BaseCallback;

public final class ComparableValue extends BaseCallback {
    public final Comparable value;

    public ComparableValue(Comparable comparable) {
        this.value = comparable;
    }
}
