package app.auth

import io.reactivex.Observable

/**
 * The signed-in user's access token: the one held now, its renewal, and forgetting it.
 */
interface JwtService {
    /** The current token, or null when the user is not signed in. */
    fun getJwt(): Jwt?

    /** Renews the access token with the refresh token; emits the new token once. */
    fun renewJwt(): Observable<Jwt>

    /** Forgets the tokens of the session. */
    fun clear()
}
