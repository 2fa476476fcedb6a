/*
 * Update subtype carrying one immutable int position, not range checked.
 */
package app.event;

public final class PositionEvent extends Update {
    public final int position;

    public PositionEvent(int position) {
        this.position = position;
    }
}
