/*
 * Stateless Action subtype; callers use its shared INSTANCE field.
 */
package app.event;

public final class OpenEvent extends Action {

    public static final OpenEvent INSTANCE = new OpenEvent();
}
