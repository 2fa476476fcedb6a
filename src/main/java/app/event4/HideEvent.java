/*
 * SnackbarType variant without fields, exposed as a single static instance.
 */
package app.event4;

public final class HideEvent extends SnackbarType {
    public static final HideEvent instance = new HideEvent();
}
