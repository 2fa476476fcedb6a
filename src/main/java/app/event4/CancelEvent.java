/*
 * A SnackbarType variant with no state, shared through its static instance.
 */
package app.event4;

public final class CancelEvent extends SnackbarType {
    public static final CancelEvent instance = new CancelEvent();
}
