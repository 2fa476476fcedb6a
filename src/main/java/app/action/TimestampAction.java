/*
 * BaseAction subtype carrying a single immutable long timestamp value.
 */
package app.action;

public final class TimestampAction extends BaseAction {
    public final long timestamp;

    public TimestampAction(long timestamp) {
        this.timestamp = timestamp;
    }
}
