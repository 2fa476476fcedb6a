/*
 * SnackbarType variant holding no data, offered through a static instance.
 */
package app.event4;

public final class RefreshEvent extends SnackbarType {
    public static final RefreshEvent instance = new RefreshEvent();
}
