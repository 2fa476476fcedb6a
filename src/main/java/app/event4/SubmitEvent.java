/*
 * SnackbarType variant with no fields, held in a shared instance.
 */
package app.event4;

public final class SubmitEvent extends SnackbarType {
    public static final SubmitEvent instance = new SubmitEvent();
}
