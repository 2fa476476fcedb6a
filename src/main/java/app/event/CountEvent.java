/*
 * Action subtype carrying one immutable int count, not range checked.
 */
package app.event;

public final class CountEvent extends Action {
    public final int count;

    public CountEvent(int count) {
        this.count = count;
    }
}
