/*
 * VisibilityAction singleton with no fields, reached only via INSTANCE.
 */
package app.talnoza;

public final class InstanceW extends VisibilityAction {
    public static final InstanceW INSTANCE = new InstanceW();
}
