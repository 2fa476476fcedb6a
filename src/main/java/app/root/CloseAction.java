/*
 * AuthEffect subtype with no state, used through its shared INSTANCE.
 */
package app.root;

public final class CloseAction extends AuthEffect {
    public static final CloseAction INSTANCE = new CloseAction();
}
