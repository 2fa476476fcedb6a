/*
 * Stateless CauseFailure subtype; callers use its shared INSTANCE field.
 */
package app.action;

public final class ClearAction extends CauseFailure {

    public static final ClearAction INSTANCE = new ClearAction();
}
