/*
 * Exposes one shared RightAlign, a PlaceholderSlots subtype, built during static initialization.
 */
package app.view;

public final class RightAlign extends PlaceholderSlots {

    public final static RightAlign instance;

    static {
        instance = new RightAlign();
    }
}
