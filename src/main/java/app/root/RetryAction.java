/*
 * DataState subtype with no state, used through its shared INSTANCE.
 */
package app.root;

public final class RetryAction extends DataState {
    public static final RetryAction INSTANCE = new RetryAction();
}
