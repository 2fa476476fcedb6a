/*
 * Action subtype carrying one immutable boolean checked flag value.
 */
package app.event;

public final class CheckEvent extends Action {
    public final boolean checked;

    public CheckEvent(boolean checked) {
        this.checked = checked;
    }
}
