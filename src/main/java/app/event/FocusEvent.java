/*
 * Effect subtype carrying one immutable boolean focused flag value.
 */
package app.event;

public final class FocusEvent extends Effect {
    public final boolean focused;

    public FocusEvent(boolean focused) {
        this.focused = focused;
    }
}
