/*
 * Effect subtype with no state, used through its shared INSTANCE.
 */
package app.states;

public final class ItemState extends Effect {
    public static final ItemState INSTANCE = new ItemState();
}
