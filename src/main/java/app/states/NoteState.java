/*
 * Effect subtype with no state, used through its shared INSTANCE.
 */
package app.states;

public final class NoteState extends Effect {
    public static final NoteState INSTANCE = new NoteState();
}
