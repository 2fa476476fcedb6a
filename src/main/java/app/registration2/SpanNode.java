/*
 * Stateless Node case, reused via its static INSTANCE constant.
 */
package app.registration2;

public final class SpanNode extends Node {
    public static final SpanNode INSTANCE = new SpanNode();
}
