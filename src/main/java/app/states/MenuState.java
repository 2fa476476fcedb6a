/*
 * Effect subtype with no state, used through its shared INSTANCE.
 */
package app.states;

public final class MenuState extends Effect {
    public static final MenuState INSTANCE = new MenuState();
}
