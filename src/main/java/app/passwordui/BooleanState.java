/*
 * AllPermissionsConfiguration that holds a single boolean, which never changes once constructed.
 */
package app.passwordui;

public final class BooleanState extends AllPermissionsConfiguration {
    public final boolean value;
    public BooleanState(boolean value) {
        this.value = value;
    }
}
