/*
 * DataState subtype with no state, used through its shared INSTANCE.
 */
package app.root;

public final class ClearAction extends DataState {
    public static final ClearAction INSTANCE = new ClearAction();
}
