package sso.jwt

import app.auth.Jwt
import com.google.common.collect.s2_2
import ea.g_2 as EmptyActions
import io.reactivex.internal.observers.LambdaObserver as CallbackObserver
import app.sso.api.SsoApi
import authstore.AccountStorage
import authstore.AuthTokenStore
import rollout.routes.MoshiBuilder
import pin.PinAuthManager
import ru.mirorio.sso.repository.dto.JwtDto
import ua.e_2 as IoScheduler
import com.squareup.moshi.Moshi
import io.reactivex.Emitter
import app.rx.emit.TerminalAction
import app.tags.Tagged

class JwtRepository(
    val ssoApi: SsoApi,
    /**
     * Пин сервис для получения текущего состояния
     */
    val pinService: PinAuthManager,
    accountSharedPreferences: AuthTokenStore,
    val jwtState: JwtState,
) : Tagged {

    /**
     * Парсер jwt токена
     */
    val jwtParser: s2_2 = s2_2().apply {
        d = Moshi(MoshiBuilder()).adapter(JwtDto::class.java)
    }

    /**
     * Интерфейс доступа к хранилищам токенов и прочему
     */
    val accountStorage: AccountStorage = accountSharedPreferences

    /**
     * Подписчики оповещения о новом jwt токене
     */
    val pendingSubscribers = mutableListOf<Emitter>()

    private val tag: String = "JwtRepositoryImpl"

    /**
     * Получить refresh токен
     *
     * @return Токен авторизации
     */

    fun getRefreshToken(): String? = jwtState.title ?: accountStorage.refreshToken

    /**
     * Выпустить access и refresh токен
     *
     * @param refreshToken refresh token
     */
    fun renewJwt(refreshToken: String) {
        // Runs on the IO scheduler. Success goes to TokenRenewHandler kind 0 and errors to kind 1,
        // and both answer pendingSubscribers.
        ssoApi.requestAccessToken(
            "YOUR_SSO_CLIENT_ID",
            "refresh_token",
            refreshToken
        )
            .subscribeOn(IoScheduler.io).subscribe(
                CallbackObserver(
                    ConsumerAdapter(TokenRenewHandler(this, 0), 0),
                    ConsumerAdapter(TokenRenewHandler(this, 1), 1),
                    TerminalAction(this, 7),
                    EmptyActions.emptyConsumer,
                )
            )
    }

    /**
     * Сохранить токены
     *
     * @param accessToken  access token
     * @param refreshToken refresh
     * @return Jwt
     */
    @Synchronized
    fun storeTokens(accessToken: String, refreshToken: String): Jwt {
        // The in-memory copy is set first. getRefreshToken prefers it over storage.
        jwtState.title = refreshToken
        val accessTokenDecoded = jwtParser.d(accessToken)
        jwtState.image = accessTokenDecoded
        // A pin-encrypted copy is written only when the pin service holds data.
        if (pinService.pinServiceState.data != null) {
            pinService.encryptAndStore(refreshToken.toByteArray())
        }
        // If the access token reports MFA use, the refresh token is removed from account storage.
        // It then remains only in memory and in any pin copy.
        if (accessTokenDecoded.mfaUsed) {
            accountStorage.refreshToken = null
        } else {
            accountStorage.refreshToken = refreshToken
        }
        return accessTokenDecoded
    }

    override fun getTag(): String {
        return tag
    }
}
