/*
 * Stateless CauseFailure subtype reached through its shared INSTANCE field.
 */
package app.action;

public final class StartAction extends CauseFailure {

    public static final StartAction INSTANCE = new StartAction();
}
