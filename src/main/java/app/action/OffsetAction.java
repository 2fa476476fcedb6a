/*
 * CauseFailure subtype carrying a single immutable long offset value.
 */
package app.action;

public final class OffsetAction extends CauseFailure {
    public final long offset;

    public OffsetAction(long offset) {
        this.offset = offset;
    }
}
