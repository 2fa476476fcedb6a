/*
 * Field-free Node case, reused through its static INSTANCE constant.
 */
package app.registration2;

public final class ObjectNode extends Node {
    public static final ObjectNode INSTANCE = new ObjectNode();
}
