/*
 * Action subtype carrying one immutable boolean selected flag value.
 */
package app.event;

public final class SelectEvent extends Action {
    public final boolean selected;

    public SelectEvent(boolean selected) {
        this.selected = selected;
    }
}
