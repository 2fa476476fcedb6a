/*
 * DataState subtype with no state, used through its shared INSTANCE.
 */
package app.root;

public final class SearchAction extends DataState {
    public static final SearchAction INSTANCE = new SearchAction();
}
