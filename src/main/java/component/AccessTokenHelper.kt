package component

import app.auth.Jwt
import app.auth.JwtService
import io.reactivex.Observable

/**
 * The session's access token for requests that do not go through the app's HTTP client (the
 * system download manager's), and its renewal when the server refused it.
 */
class AccessTokenHelper(private val jwtService: JwtService) {

    /**
     * The session's current tokens, or null without a session.
     */
    fun currentToken(): Jwt? = jwtService.getJwt()

    /**
     * Renews the tokens with the refresh token; emits the new ones.
     */
    fun refreshToken(): Observable<Jwt> = jwtService.renewJwt()
}
