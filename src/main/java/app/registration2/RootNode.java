/*
 * Stateless Node case, shared through its static INSTANCE constant.
 */
package app.registration2;

public final class RootNode extends Node {
    public static final RootNode INSTANCE = new RootNode();
}
