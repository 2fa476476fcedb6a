/*
 * Payload subtype with no state, used through its shared INSTANCE.
 */
package app.root;

public final class EmptyPayload extends Payload {
    public static final EmptyPayload INSTANCE = new EmptyPayload();
}
