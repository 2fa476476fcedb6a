/*
 * CauseFailure subtype carrying a single immutable long timeout value.
 */
package app.action;

public final class TimeoutAction extends CauseFailure {
    public final long timeout;

    public TimeoutAction(long timeout) {
        this.timeout = timeout;
    }
}
