/*
 * SnackbarType variant carrying one enabled flag, fixed when it is built.
 */
package app.event4;

public final class ToggleEvent extends SnackbarType {
    public final boolean enabled;

    public ToggleEvent(boolean z) {
        this.enabled = z;
    }
}
