/*
 * Stateless Node case, reused via its static INSTANCE constant.
 */
package app.registration2;

public final class NumberNode extends Node {
    public static final NumberNode INSTANCE = new NumberNode();
}
