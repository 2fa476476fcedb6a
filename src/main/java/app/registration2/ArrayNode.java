/*
 * Stateless Node case, shared through its static INSTANCE constant.
 */
package app.registration2;

public final class ArrayNode extends Node {
    public static final ArrayNode INSTANCE = new ArrayNode();
}
