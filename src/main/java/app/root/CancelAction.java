/*
 * AuthEffect subtype with no state, used through its shared INSTANCE.
 */
package app.root;

public final class CancelAction extends AuthEffect {
    public static final CancelAction INSTANCE = new CancelAction();
}
