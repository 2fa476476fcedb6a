/*
 * Stateless BaseAction subtype; code refers to its shared INSTANCE field.
 */
package app.action;

public final class ResetAction extends BaseAction {

    public static final ResetAction INSTANCE = new ResetAction();
}
