/*
 * CauseFailure subtype carrying a single immutable long duration value.
 */
package app.action;

public final class DurationAction extends CauseFailure {
    public final long duration;

    public DurationAction(long duration) {
        this.duration = duration;
    }
}
