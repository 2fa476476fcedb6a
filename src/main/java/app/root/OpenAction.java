/*
 * AuthEffect subtype with no state, used through its shared INSTANCE.
 */
package app.root;

public final class OpenAction extends AuthEffect {
    public static final OpenAction INSTANCE = new OpenAction();
}
