/*
 * Stateless Action subtype reached through its shared INSTANCE field.
 */
package app.event;

public final class DismissEvent extends Action {

    public static final DismissEvent INSTANCE = new DismissEvent();
}
