/*
 * Stateless Node case; callers share the single INSTANCE constant.
 */
package app.registration2;

public final class BooleanNode extends Node {
    public static final BooleanNode INSTANCE = new BooleanNode();
}
