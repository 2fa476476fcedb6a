/*
 * Effect subtype with no state, used through its shared INSTANCE.
 */
package app.states;

public final class FooterState extends Effect {
    public static final FooterState INSTANCE = new FooterState();
}
