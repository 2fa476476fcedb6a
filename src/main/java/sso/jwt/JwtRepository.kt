package sso.jwt

import app.auth.Jwt
import sso.jwt.JwtParser as s2_2
import ea.g_2 as EmptyActions
import io.reactivex.internal.observers.LambdaObserver as CallbackObserver
import app.sso.api.SsoApi
import authstore.TokenStorage as AccountStorage
import cache.MemoryCache as JwtState
import authstore.AuthTokenStore
import com.squareup.moshi.Moshi.Builder as MoshiBuilder
import pin.PinAuthManager
import ru.mirorio.sso.repository.dto.JwtDto
import io.reactivex.Emitter
import app.tags.Tagged
import io.reactivex.schedulers.Schedulers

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
        d = MoshiBuilder().build().adapter(JwtDto::class.java)
    }

    /**
     * Интерфейс доступа к хранилищам токенов и прочему
     */
    val accountStorage: AccountStorage = accountSharedPreferences

    /**
     * Подписчики оповещения о новом jwt токене
     */
    val pendingSubscribers = mutableListOf<Emitter<*>>()

    private val tag: String = "JwtRepositoryImpl"

    /**
     * Получить refresh токен
     *
     * @return Токен авторизации
     */

    fun getRefreshToken(): String? = jwtState.refreshToken ?: accountStorage.refreshToken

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
            .subscribeOn(Schedulers.io()).subscribe(
                CallbackObserver(
                    ConsumerAdapter(TokenRenewHandler(this, 0), 0),
                    ConsumerAdapter(TokenRenewHandler(this, 1), 1),
                    RenewCompleteAction(this),
                    EmptyActions.emptyConsumer,
                )
            )
    }

    /**
     * Waits for new tokens on [emitter]: the first waiter starts a renewal with [refreshToken]; later
     * ones, while it runs, get the same tokens (or error) when it ends.
     */
    fun refresh(refreshToken: String, emitter: Emitter<*>) {
        val first = synchronized(pendingSubscribers) {
            pendingSubscribers.add(emitter)
            pendingSubscribers.size == 1
        }
        if (first) {
            renewJwt(refreshToken)
        }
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
        jwtState.refreshToken = refreshToken
        val accessTokenDecoded = jwtParser.d(accessToken)
        jwtState.token = accessTokenDecoded
        // A pin-encrypted copy is written only when the pin service holds data.
        if (pinService.pinServiceState.pinHash != null) {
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
