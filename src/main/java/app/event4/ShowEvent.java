/*
 * Stateless SnackbarType variant, available as one shared static instance.
 */
package app.event4;

public final class ShowEvent extends SnackbarType {
    public static final ShowEvent instance = new ShowEvent();
}
