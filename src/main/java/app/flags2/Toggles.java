/*
 * Holds two immutable flags, enabled and visible, which are set once at construction and never
 * changed.
 */
package app.flags2;

public final class Toggles {
    public final boolean enabled;
    public final boolean visible;

    public Toggles(boolean enabled, boolean visible) {
        this.enabled = enabled;
        this.visible = visible;
    }
}
