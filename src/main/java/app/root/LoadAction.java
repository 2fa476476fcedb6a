/*
 * DataState subtype with no state, used through its shared INSTANCE.
 */
package app.root;

public final class LoadAction extends DataState {
    public static final LoadAction INSTANCE = new LoadAction();
}
