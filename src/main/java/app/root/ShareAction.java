/*
 * Payload subtype with no state, used through its shared INSTANCE.
 */
package app.root;

public final class ShareAction extends Payload {
    public static final ShareAction INSTANCE = new ShareAction();
}
