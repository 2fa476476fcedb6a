/*
 * Stateless Update subtype; callers use its shared INSTANCE field.
 */
package app.event;

public final class RefreshEvent extends Update {

    public static final RefreshEvent INSTANCE = new RefreshEvent();
}
