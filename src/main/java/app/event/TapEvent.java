/*
 * Stateless Effect subtype; callers use its shared INSTANCE field.
 */
package app.event;

public final class TapEvent extends Effect {

    public static final TapEvent INSTANCE = new TapEvent();
}
