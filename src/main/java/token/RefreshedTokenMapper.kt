package token

import app.auth.Jwt

/**
 * The access token of renewed tokens.
 */
class RefreshedTokenMapper : (Jwt) -> String {

    override fun invoke(jwt: Jwt): String = jwt.accessToken

    companion object {
        @JvmField
        val INSTANCE = RefreshedTokenMapper()
    }
}
