/*
 * CauseFailure subtype carrying a single immutable long limit value.
 */
package app.action;

public final class LimitAction extends CauseFailure {
    public final long limit;

    public LimitAction(long limit) {
        this.limit = limit;
    }
}
