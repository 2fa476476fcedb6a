/*
 * DataState subtype with no state, used through its shared INSTANCE.
 */
package app.root;

public final class SaveAction extends DataState {
    public static final SaveAction INSTANCE = new SaveAction();
}
