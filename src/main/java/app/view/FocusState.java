/*
 * Holds one shared FocusState, a SearchIcons subtype, created during static initialization.
 */
package app.view;

public final class FocusState extends SearchIcons {

    public final static FocusState instance;

    static {
        instance = new FocusState();
    }
}
