/*
 * A user intent that carries a refresh token string.
 */
package steps.state

class RefreshTokenEvent(val refreshToken: String) : UserIntent()
