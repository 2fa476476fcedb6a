/*
 * Update subtype carrying one immutable boolean locked flag value.
 */
package app.event;

public final class LockEvent extends Update {
    public final boolean locked;

    public LockEvent(boolean locked) {
        this.locked = locked;
    }
}
