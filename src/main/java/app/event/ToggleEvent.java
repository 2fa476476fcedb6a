/*
 * Update subtype carrying one immutable boolean on flag value.
 */
package app.event;

public final class ToggleEvent extends Update {
    public final boolean on;

    public ToggleEvent(boolean on) {
        this.on = on;
    }
}
