/*
 * Effect subtype with no state, used through its shared INSTANCE.
 */
package app.states;

public final class HeaderState extends Effect {
    public static final HeaderState INSTANCE = new HeaderState();
}
