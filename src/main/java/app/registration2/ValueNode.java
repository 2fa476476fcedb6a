/*
 * Stateless Node case, shared through its static INSTANCE constant.
 */
package app.registration2;

public final class ValueNode extends Node {
    public static final ValueNode INSTANCE = new ValueNode();
}
