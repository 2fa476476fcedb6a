/*
 * NewsEvent subtype carrying one immutable boolean visible flag value.
 */
package checks;

public final class VisibleModel extends NewsEvent {
    public final boolean visible;

    public VisibleModel(boolean visible) {
        this.visible = visible;
    }
}
