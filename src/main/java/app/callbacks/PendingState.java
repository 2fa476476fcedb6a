/*
 * AnimatedVisibilityBody case carrying one long value, fixed at construction.
 */
package app.callbacks;

public final class PendingState extends AnimatedVisibilityBody {
    public final long value;

    public PendingState(long j) {
        this.value = j;
    }
}
