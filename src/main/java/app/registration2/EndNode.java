/*
 * Stateless Node case, shared through its static INSTANCE constant.
 */
package app.registration2;

public final class EndNode extends Node {
    public static final EndNode INSTANCE = new EndNode();
}
