/*
 * AuthEffect subtype with no state, used through its shared INSTANCE.
 */
package app.root;

public final class ResetAction extends AuthEffect {
    public static final ResetAction INSTANCE = new ResetAction();
}
