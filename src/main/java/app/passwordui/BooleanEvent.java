/*
 * AllPermissionsConfiguration that carries one boolean, fixed when it is constructed.
 */
package app.passwordui;

public final class BooleanEvent extends AllPermissionsConfiguration {
    public final boolean value;
    public BooleanEvent(boolean value) {
        this.value = value;
    }
}
