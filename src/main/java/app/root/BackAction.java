/*
 * AuthEffect subtype with no state, used through its shared INSTANCE.
 */
package app.root;

public final class BackAction extends AuthEffect {
    public static final BackAction INSTANCE = new BackAction();
}
