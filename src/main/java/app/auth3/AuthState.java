package app.auth3;

/**
 * Whether the push-permission prompt is shown to a signed-in user (AuthUser) or to a guest
 * (AuthGuest); the prompt's UI state follows it.
 */
public abstract class AuthState {
    public AuthState() {
    }
}
