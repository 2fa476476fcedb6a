/*
 * DataState subtype with no state, used through its shared INSTANCE.
 */
package app.root;

public final class EditAction extends DataState {
    public static final EditAction INSTANCE = new EditAction();
}
