/*
 * Turns SSO token responses into side effects or follow-up requests, picking the step by kind,
 * with every step working through the shared SsoServiceImpl. Kinds come in runs: build an exchange
 * request, store the tokens, then load the profile. For example, 7, 8 and 9 do this for the
 * mobile:2fa:v2 grant, and 16, 17 and 18 do it for the plain mobile grant. Other kinds refresh the
 * profile, push a profile to contactInteractor, hash a login token or clear the session.
 */
package app.feature

import app.auth.Jwt
import app.user.SsoProfile
import io.reactivex.Observable
import ru.mirorio.sso.repository.dto.AccessTokensResponseDto
import ru.mirorio.sso.repository.dto.ExchangeTokenResponseDto
import ru.mirorio.sso.repository.dto.LoginTokenResponseDto

internal class TokenResponseHandler(
    private val mapper: SsoServiceImpl,
    private val kind: Int
) : Function1<Any, Any?> {
    /**
     * The cast on p0 is fixed per kind, so passing the wrong response type throws
     * ClassCastException. Kinds 0, 7, 10, 13 and 16 return the exchange call's Observable. Kinds
     * 4, 9, 15 and everything above 17 return the profile Observable.
     */
    override fun invoke(p0: Any): Any? =
        when (kind) {
            1 -> {
                storeTokens(p0 as AccessTokensResponseDto)
            }

            0 -> {
                buildAuthorizeRequest(
                    p0 as ExchangeTokenResponseDto
                )
            }

            2 -> {
                refreshProfile()
            }

            3 -> {
                // Publishes the received profile to contactInteractor, then yields Unit as the
                // result of this branch.
                this.mapper.contactInteractor.onNext(
                    p0 as SsoProfile
                )
                Unit
            }

            4 -> {
                feedInternal(p0 as Jwt)
            }

            5 -> {
                hashLoginToken(p0 as LoginTokenResponseDto)
            }

            6 -> {
                clearSession(
                    p0 as ExchangeTokenResponseDto
                )
            }

            7 -> {
                buildAuthorizeRequest(
                    p0 as ExchangeTokenResponseDto
                )
            }

            8 -> {
                storeTokens(p0 as AccessTokensResponseDto)
            }

            9 -> {
                feedInternal(p0 as AccessTokensResponseDto)
            }

            10 -> {
                buildAuthorizeRequest(
                    p0 as ExchangeTokenResponseDto
                )
            }

            11 -> {
                storeTokens(p0 as AccessTokensResponseDto)
            }

            12 -> {
                clearSession(
                    p0 as ExchangeTokenResponseDto
                )
            }

            13 -> {
                buildAuthorizeRequest(
                    p0 as ExchangeTokenResponseDto
                )
            }

            14 -> {
                storeTokens(p0 as AccessTokensResponseDto)
            }

            15 -> {
                feedInternal(p0 as AccessTokensResponseDto)
            }

            16 -> {
                buildAuthorizeRequest(
                    p0 as ExchangeTokenResponseDto
                )
            }

            17 -> {
                storeTokens(p0 as AccessTokensResponseDto)
            }

            else -> {
                feedInternal(p0 as AccessTokensResponseDto)
            }
        }

    /**
     * Writes the logout token only when present, so a response without one leaves the stored value
     * as it was. It then hands the access and refresh tokens to jwtRepository.
     */
    private fun storeTokens(tokensResponse: AccessTokensResponseDto) {
        tokensResponse.logoutToken?.let {
            this.mapper.accountSharedPreferences.logoutToken =
                it
        }
        this.mapper.jwtRepository.storeTokens(tokensResponse.accessToken, tokensResponse.refreshToken)
    }

    /**
     * Whatever the kind or tokens, the outcome is mapper.clear().
     */
    internal fun clearSession(tokens: ExchangeTokenResponseDto) {
        when (kind) {
            6 -> {
                this.mapper.clear()
            }

            else -> {
                this.mapper.clear()
            }
        }
    }

    /**
     * Sends the response's exchange token to ssoApi.exchangeToken with a grant type chosen by
     * kind. The shared scope joins to "offline_access api openid IdentityServerApi".
     */
    private fun buildAuthorizeRequest(exchange: ExchangeTokenResponseDto): Observable<AccessTokensResponseDto> {
        val authCode = exchange.value.exchangeToken
        val scope =
            listOf("offline_access", "api", "openid", "IdentityServerApi").joinToString(" ")
        return when (kind) {
            // Kinds 0, 7, 10 and 13 differ only in grant type.
            0 -> {this.mapper.jwtRepository.ssoApi.exchangeToken(
                clientId = CLIENT_ID,
                scope = scope,
                grantType = "change_password:v2",
                exchangeToken = authCode
            )}
            7 -> {this.mapper.jwtRepository.ssoApi.exchangeToken(
                clientId = CLIENT_ID,
                scope = scope,
                grantType = "mobile:2fa:v2",
                exchangeToken = authCode
            )}
            10 -> {this.mapper.jwtRepository.ssoApi.exchangeToken(
                clientId = CLIENT_ID,
                scope = scope,
                grantType = "reset_password:v2",
                exchangeToken = authCode
            )}
            13 -> {this.mapper.jwtRepository.ssoApi.exchangeToken(
                clientId = CLIENT_ID,
                scope = scope,
                grantType = "set_password:v2",
                exchangeToken = authCode
            )}
            // The plain mobile grant is requested without the "api" scope
            else -> {this.mapper.jwtRepository.ssoApi.exchangeToken(
                clientId = CLIENT_ID,
                scope = listOf("offline_access", "openid", "IdentityServerApi").joinToString(" "),
                grantType = BLA_MOBILE_GRANT_TYPE_2,
                exchangeToken = authCode
            )}
        }
    }

    private fun refreshProfile() =
        this.mapper.refreshProfile()

    /**
     * Both feedInternal overloads return mapper.loadProfile(). This one serves kind 4, and the
     * AccessTokensResponseDto overload serves kinds 9, 15 and above 17.
     */
    private fun feedInternal(jwt: Jwt): Observable<SsoProfile> =
        this.mapper.loadProfile()

    /**
     * Hashes the token inside the login token response with mapper.hasher and returns the String.
     */
    internal fun hashLoginToken(dto: LoginTokenResponseDto): String =
        this.mapper.hasher.hash(
            dto.value.token
        )

    private fun feedInternal(login: AccessTokensResponseDto): Observable<SsoProfile> =
        this.mapper.loadProfile()
    private companion object {
        private const val CLIENT_ID = "your-client-id"
        private const val BLA_MOBILE_GRANT_TYPE_2 = "mobile:v2"
    }
}
