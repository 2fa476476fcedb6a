/*
 * Field-less PasswordEvent subtype with a ready-made shared value in Instance.
 */
package app.nav2;

public final class NavRouteA extends PasswordEvent {
    public static final NavRouteA Instance = new NavRouteA();
}
