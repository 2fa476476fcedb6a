/*
 * Field-less AuthState subtype with a ready-made shared value in Instance.
 */
package app.auth3;

public final class AuthGuest extends AuthState {
    public static final AuthGuest Instance = new AuthGuest();
}
