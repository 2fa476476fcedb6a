/*
 * Stateless CauseFailure subtype; callers use its shared INSTANCE field.
 */
package app.action;

public final class StopAction extends CauseFailure {

    public static final StopAction INSTANCE = new StopAction();
}
