/*
 * Field-less PasswordEvent subtype with a ready-made shared value in Instance.
 */
package app.nav2;

public final class NavRouteB extends PasswordEvent {
    public static final NavRouteB Instance = new NavRouteB();
}
