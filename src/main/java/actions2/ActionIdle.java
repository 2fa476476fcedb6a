/*
 * Stateless Action variant, shared through one static INSTANCE since it carries no data.
 */
package actions2;

public final class ActionIdle extends Action {
    public static final ActionIdle INSTANCE = new ActionIdle();
}
