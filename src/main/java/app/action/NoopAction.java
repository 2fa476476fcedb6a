/*
 * Stateless BaseAction subtype reached through its shared INSTANCE field.
 */
package app.action;

public final class NoopAction extends BaseAction {

    public static final NoopAction INSTANCE = new NoopAction();
}
