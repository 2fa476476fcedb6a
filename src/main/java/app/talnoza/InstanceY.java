/*
 * Stateless VisibilityAction singleton whose only instance is INSTANCE.
 */
package app.talnoza;

public final class InstanceY extends VisibilityAction {
    public static final InstanceY INSTANCE = new InstanceY();
}
