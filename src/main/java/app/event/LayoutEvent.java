/*
 * Stateless Update subtype reached through its shared INSTANCE field.
 */
package app.event;

public final class LayoutEvent extends Update {

    public static final LayoutEvent INSTANCE = new LayoutEvent();
}
