package app.feature

import account.AccountSharedPreferences
import account.AccountSharedPreferencesImpl
import cache.MemoryCache
import converter.ProfileResponseDtoToModelMapper
import hashing.LoginHasher
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import sso.jwt.JwtRepository
import keystore.KeyStorage
import app.logging.logWarning
import mapper.CheckPasswordDtoToModelMapper
import mapper.LoginResponseDtoToModelMapper
import storage.PreferencesStorage
import session.SessionStorage
import ssoapi.SsoRetrofitApi
import app.tags.Tagged
import token.Token

class SsoServiceImpl(
    private val ssoRetrofitApi: SsoRetrofitApi,
    private val jwtRepository: JwtRepository,
    accountSharedPreferences: AccountSharedPreferencesImpl,
) : Feature, FeatureImpl, Tagged {

    private val loginResponseDtoToModelMapper = LoginResponseDtoToModelMapper()
    private val checkPasswordDtoToModelMapper = CheckPasswordDtoToModelMapper()
    private val profileResponseDtoToModel = ProfileResponseDtoToModelMapper(26)
    private val accountSharedPreferences: AccountSharedPreferences = accountSharedPreferences
    private val loginHasher = LoginHasher()

    private val contactInteractor: PublishSubject<Any> = PublishSubject.create()

    /**
     * Reads only the in-memory token, so this returns null after clear() until a new token is
     * stored.
     */
    override fun getToken(): Token? {
        return (jwtRepository.tokenCache as MemoryCache).token
    }

    /**
     * With no stored refresh token this fails at once with IllegalStateException and never calls
     * refresh.
     */
    override fun refreshTokens(): Observable<Token> {
        // The token is read when refreshTokens() is called, not when the Observable is subscribed.
        val refreshToken = jwtRepository.getRefreshToken()
        return if (refreshToken == null) {
            logWarning(jwtRepository, "Refresh token is empty")
            Observable.error(IllegalStateException("Refresh token is empty"))
        } else {
            // Runs once per subscription, so each subscriber triggers its own refresh call with
            // its own emitter.
            Observable.create { emitter -> jwtRepository.refresh(refreshToken, emitter) }
        }
    }

    /**
     * Every mapped profile is pushed to contactInteractor before it is passed downstream; being a
     * PublishSubject, it only reaches observers already subscribed.
     */
    fun loadProfile() =
        ssoRetrofitApi.getProfile()
            .map(profileResponseDtoToModel::map)
            .doOnNext { contactInteractor.onNext(it) }

    /**
     * Drops the profile values; completes when loading completes and passes loading errors
     * through.
     */
    fun refreshProfile(): Completable =
        loadProfile()
            .flatMapCompletable { Completable.complete() }

    override fun clear() {
        // Holding jwtRepository's monitor keeps other blocks that lock the same object from
        // running halfway through the reset.
        synchronized(jwtRepository) {
            val sessionStorage = jwtRepository.sessionStorage as SessionStorage
            (sessionStorage.memoryCache as MemoryCache).state = null
            (sessionStorage.preferencesStorage as PreferencesStorage).preferences.edit().clear().apply()
            (sessionStorage.keyStorage as KeyStorage).reset()
            (jwtRepository.tokenCache as MemoryCache).data = null
            (jwtRepository.accountPreferences as AccountSharedPreferencesImpl).account = null
            (jwtRepository.tokenCache as MemoryCache).token = null
        }
    }

    override fun getTag(): String = "SsoServiceImpl"
}
