/*
 * Holds one shared StretchAlign, a PlaceholderSlots subtype, created once at class load.
 */
package app.view;

public final class StretchAlign extends PlaceholderSlots {

    public final static StretchAlign instance;

    static {
        instance = new StretchAlign();
    }
}
