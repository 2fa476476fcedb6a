/*
 * Holds a single LeftAlign, a PlaceholderSlots subtype, created at class initialization.
 */
package app.view;

public final class LeftAlign extends PlaceholderSlots {

    public final static LeftAlign instance;

    static {
        instance = new LeftAlign();
    }
}
