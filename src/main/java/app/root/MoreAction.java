/*
 * DataState subtype with no state, used through its shared INSTANCE.
 */
package app.root;

public final class MoreAction extends DataState {
    public static final MoreAction INSTANCE = new MoreAction();
}
