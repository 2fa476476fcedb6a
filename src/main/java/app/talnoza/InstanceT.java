/*
 * Stateless VisibilityAction singleton; callers share the one INSTANCE.
 */
package app.talnoza;

public final class InstanceT extends VisibilityAction {
    public static final InstanceT INSTANCE = new InstanceT();
}
