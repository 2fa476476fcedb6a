/*
 * Data-free Action variant, exposed through one shared static INSTANCE.
 */
package actions2;

public final class ActionReset extends Action {
    public static final ActionReset INSTANCE = new ActionReset();
}
