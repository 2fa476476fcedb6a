/*
 * DataState subtype with no state, used through its shared INSTANCE.
 */
package app.root;

public final class SortAction extends DataState {
    public static final SortAction INSTANCE = new SortAction();
}
