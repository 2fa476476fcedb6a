/*
 * Field-free Node case, shared through its static INSTANCE constant.
 */
package app.registration2;

public final class CountNode extends Node {
    public static final CountNode INSTANCE = new CountNode();
}
