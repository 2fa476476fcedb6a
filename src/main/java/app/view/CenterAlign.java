/*
 * Holds one shared CenterAlign, a PlaceholderSlots subtype, created at class initialization.
 */
package app.view;

public final class CenterAlign extends PlaceholderSlots {

    public final static CenterAlign instance;

    static {
        instance = new CenterAlign();
    }
}
