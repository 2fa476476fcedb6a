/*
 * BaseAction subtype carrying a single immutable long delay value.
 */
package app.action;

public final class DelayAction extends BaseAction {
    public final long delay;

    public DelayAction(long delay) {
        this.delay = delay;
    }
}
