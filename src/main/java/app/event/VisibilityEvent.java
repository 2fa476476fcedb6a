/*
 * Effect subtype carrying one immutable boolean visible flag value.
 */
package app.event;

public final class VisibilityEvent extends Effect {
    public final boolean visible;

    public VisibilityEvent(boolean visible) {
        this.visible = visible;
    }
}
