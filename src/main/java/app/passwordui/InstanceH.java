/*
 * Stateless AllPermissionsConfiguration singleton; every use refers to the shared INSTANCE.
 */
package app.passwordui;

public final class InstanceH extends AllPermissionsConfiguration {
    public static final InstanceH INSTANCE = new InstanceH();
}
