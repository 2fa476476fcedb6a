/*
 * VisibilityAction singleton that holds no data; code uses INSTANCE.
 */
package app.talnoza;

public final class InstanceZ extends VisibilityAction {
    public static final InstanceZ INSTANCE = new InstanceZ();
}
