/*
 * Stateless SnackbarType variant, reached through one static shared instance field.
 */
package app.event4;

public final class ClearEvent extends SnackbarType {
    public static final ClearEvent instance = new ClearEvent();
}
