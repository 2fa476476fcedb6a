package server

import app.auth.Jwt
import app.auth.JwtService
import app.sso.api.SsoApi
import io.reactivex.Observable

/**
 * Test helper: a session's tokens held apart from the app's SSO service, so a test sees each
 * renewal; they are renewed through [sso] with the refresh token, as the SSO service does.
 */
class TokenSession(private val backend: BackendServer, private val phone: String, private val clientId: String) :
    JwtService {
    lateinit var sso: SsoApi
    var access: String? = null
    var refresh: String? = null
    var logout: String? = null
    var renewals = 0

    override fun getJwt(): Jwt? = access?.let { Jwt("id", phone, it, listOf("sms")) }

    override fun renewJwt(): Observable<Jwt> {
        renewals++
        return sso.requestAccessToken(clientId, "refresh_token", refresh.orEmpty()).map {
            access = it.accessToken
            refresh = it.refreshToken
            getJwt()!!
        }
    }

    override fun clear() {
        access = null
        refresh = null
    }

    /** Signs [phone] in with the SMS code the backend sent and keeps the tokens. */
    fun signIn() {
        val tokens = sso.signInBySms(backend, phone, clientId)
        access = tokens.accessToken
        refresh = tokens.refreshToken
        logout = tokens.logoutToken
    }
}
