/*
 * Stateless AllPermissionsConfiguration singleton; code shares the single INSTANCE value.
 */
package app.passwordui;

public final class InstanceC extends AllPermissionsConfiguration {
    public static final InstanceC INSTANCE = new InstanceC();
}
