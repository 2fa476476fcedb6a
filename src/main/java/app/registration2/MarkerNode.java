/*
 * Field-free Node case, shared through its static INSTANCE constant.
 */
package app.registration2;

public final class MarkerNode extends Node {
    public static final MarkerNode INSTANCE = new MarkerNode();
}
