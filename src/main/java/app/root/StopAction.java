/*
 * DataState subtype with no state, used through its shared INSTANCE.
 */
package app.root;

public final class StopAction extends DataState {
    public static final StopAction INSTANCE = new StopAction();
}
