/*
 * DataState subtype with no state, used through its shared INSTANCE.
 */
package app.root;

public final class FilterAction extends DataState {
    public static final FilterAction INSTANCE = new FilterAction();
}
