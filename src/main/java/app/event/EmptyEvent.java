/*
 * Effect subtype with no fields; each construction makes a new object.
 */
package app.event;

public final class EmptyEvent extends Effect {

    public EmptyEvent() {

    }
}
