/*
 * DataState subtype with no state, used through its shared INSTANCE.
 */
package app.root;

public final class PrintAction extends DataState {
    public static final PrintAction INSTANCE = new PrintAction();
}
