/*
 * Stateless Effect subtype reached through its shared INSTANCE field.
 */
package app.event;

public final class ScrollEvent extends Effect {

    public static final ScrollEvent INSTANCE = new ScrollEvent();
}
