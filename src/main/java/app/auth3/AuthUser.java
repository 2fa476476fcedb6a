/*
 * Field-less AuthState subtype with a ready-made shared value in Instance.
 */
package app.auth3;

public final class AuthUser extends AuthState {
    public static final AuthUser Instance = new AuthUser();
}
