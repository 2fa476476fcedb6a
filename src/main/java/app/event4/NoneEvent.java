/*
 * Field-free SnackbarType variant whose one shared object lives in instance.
 */
package app.event4;

public final class NoneEvent extends SnackbarType {
    public static final NoneEvent instance = new NoneEvent();
}
