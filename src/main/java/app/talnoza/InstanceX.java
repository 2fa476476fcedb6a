/*
 * Singleton VisibilityAction without state, available through its INSTANCE field.
 */
package app.talnoza;

public final class InstanceX extends VisibilityAction {
    public static final InstanceX INSTANCE = new InstanceX();
}
