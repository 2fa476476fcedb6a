/*
 * Effect subtype carrying one immutable int index, not range checked.
 */
package app.event;

public final class IndexEvent extends Effect {
    public final int index;

    public IndexEvent(int index) {
        this.index = index;
    }
}
