/*
 * Payload carrying the enabled flag given at construction.
 */
package app.root;

public final class ToggleAction extends Payload {
    public final boolean enabled;

    public ToggleAction(boolean z) {
        this.enabled = z;
    }
}
