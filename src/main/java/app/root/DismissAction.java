/*
 * AuthEffect subtype with no state, used through its shared INSTANCE.
 */
package app.root;

public final class DismissAction extends AuthEffect {
    public static final DismissAction INSTANCE = new DismissAction();
}
