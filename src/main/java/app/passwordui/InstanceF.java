/*
 * Stateless AllPermissionsConfiguration singleton with no fields; only INSTANCE exists here.
 */
package app.passwordui;

public final class InstanceF extends AllPermissionsConfiguration {
    public static final InstanceF INSTANCE = new InstanceF();
}
