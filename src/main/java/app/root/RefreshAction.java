/*
 * AuthEffect subtype with no state, used through its shared INSTANCE.
 */
package app.root;

public final class RefreshAction extends AuthEffect {
    public static final RefreshAction INSTANCE = new RefreshAction();
}
