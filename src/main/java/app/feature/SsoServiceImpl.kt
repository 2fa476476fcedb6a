package app.feature

import authstore.TokenStorage as AccountSharedPreferences
import authstore.AuthTokenStore as AccountSharedPreferencesImpl
import cache.MemoryCache
import converter.ProfileResponseDtoToModelMapper
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import sso.jwt.JwtRepository
import app.biometric2.BiometricAuthService as KeyStorage
import app.logging.logWarning
import mapper.CheckPasswordDtoToModelMapper
import errors.addThrowableMapper
import errors.tryMap
import errors2.ApiErrorMapper
import hashing.LoginHasher
import ru.mirorio.sso.exceptions.CheckPasswordOrCodewordTimeoutException
import ru.mirorio.sso.repository.dto.Login2faRequestDto
import ru.selnotix.core.network.exceptions.ApiHttpException
import ru.mirorio.sso.repository.dto.ChangePasswordRequestDto
import ru.mirorio.sso.repository.dto.CheckPasswordRequestDto
import ru.mirorio.sso.repository.dto.SetPasswordRequestDto
import storage.PreferencesStorage
import pin.PinAuthManager as SessionStorage
import app.sso.api.SsoApi as SsoRetrofitApi
import app.tags.Tagged
import app.auth.Jwt as Token

class SsoServiceImpl(
    val ssoRetrofitApi: SsoRetrofitApi,
    val jwtRepository: JwtRepository,
    accountSharedPreferences: AccountSharedPreferencesImpl,
) : Feature, FeatureImpl, Tagged {

    private val checkPasswordDtoToModelMapper = CheckPasswordDtoToModelMapper()
    private val profileResponseDtoToModel = ProfileResponseDtoToModelMapper()
    val accountSharedPreferences: AccountSharedPreferences = accountSharedPreferences

    internal val hasher = LoginHasher()

    internal val contactInteractor: PublishSubject<Any> = PublishSubject.create()

    /**
     * Reads only the in-memory token, so this returns null after clear() until a new token is
     * stored.
     */
    override fun getJwt(): Token? {
        return (jwtRepository.jwtState as MemoryCache).token
    }

    /**
     * With no stored refresh token this fails at once with IllegalStateException and never calls
     * refresh.
     */
    override fun renewJwt(): Observable<Token> {
        // The token is read when renewJwt() is called, not when the Observable is subscribed.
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
        ssoRetrofitApi.getUserInfo()
            .map(profileResponseDtoToModel::map)
            .doOnNext { contactInteractor.onNext(it) }

    /**
     * Checks [password] against the account's: emits Unit when it is right and fails as
     * CheckPasswordDtoToModelMapper says when it is not.
     */
    fun checkPassword(password: String): Observable<Unit> =
        ssoRetrofitApi.checkPassword(CheckPasswordRequestDto(password))
            .map { checkPasswordDtoToModelMapper(it) }

    /**
     * Signs the SMS session in with the account's [password] as well (the second factor): the old
     * session's stores are cleared, the token SSO gives is exchanged for the session's new tokens,
     * which are kept, and the profile is loaded with them (TokenResponseHandler kinds 6-9). A wrong password
     * fails as InvalidPasswordException; too many of them block the sign-in for a while, which fails
     * as [CheckPasswordOrCodewordTimeoutException] carrying the wait.
     */
    fun authByPassword(password: String): Observable<Unit> =
        ssoRetrofitApi.verify2fa(Login2faRequestDto(password))
            .onErrorResumeNext { error: Throwable -> Observable.error(passwordError(error)) }
            .doOnNext { TokenResponseHandler(this, 6)(it) }
            .flatMap { TokenResponseHandler(this, 7)(it) as Observable<*> }
            .doOnNext { TokenResponseHandler(this, 8)(it!!) }
            .flatMap { TokenResponseHandler(this, 9)(it!!) as Observable<*> }
            .map { }

    /** A password refused with a wait before the next try (the block), or as the error mapping says. */
    private fun passwordError(error: Throwable): Throwable {
        val timeoutMs = ((error as? ApiHttpException)?.rawData?.get("data") as? Map<*, *>)?.get("timeoutMs") as? Number
        return if (timeoutMs != null) {
            CheckPasswordOrCodewordTimeoutException(error.message ?: "", error, CheckPasswordOrCodewordTimeoutException.Data(timeoutMs.toLong()))
        } else {
            error.tryMap { addThrowableMapper(ApiErrorMapper(24)) }
        }
    }

    /**
     * Sets the account's [password] (a new user's first one, or a new one after a reset by
     * [resetPasswordToken]; [currentPassword] proves the old one otherwise), then exchanges the
     * token SSO gives for the session's new tokens (now signed in by password) and keeps them.
     */
    fun setPassword(password: String, resetPasswordToken: String?, currentPassword: String?): Observable<Unit> =
        ssoRetrofitApi.setPassword(SetPasswordRequestDto(password, resetPasswordToken, currentPassword))
            .flatMap { TokenResponseHandler(this, 13)(it) as Observable<*> }
            .map { TokenResponseHandler(this, 14)(it!!) }

    /**
     * Changes the account's password from [currentPassword] to [newPassword], then exchanges the
     * token SSO gives for the session's new tokens and keeps them.
     */
    fun changePassword(currentPassword: String?, newPassword: String): Completable =
        ssoRetrofitApi.changePassword(ChangePasswordRequestDto(currentPassword, newPassword))
            .flatMap { TokenResponseHandler(this, 0)(it) as Observable<*> }
            .map { TokenResponseHandler(this, 1)(it!!) }
            .ignoreElements()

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
            val sessionStorage = jwtRepository.pinService as SessionStorage
            (sessionStorage.pinServiceState as MemoryCache).pinHash = null
            (sessionStorage.repository as PreferencesStorage).sharedPreferences.edit().clear().apply()
            (sessionStorage.biometricService as KeyStorage).clearBiometricData()
            (jwtRepository.jwtState as MemoryCache).refreshToken = null
            (jwtRepository.accountStorage as AccountSharedPreferencesImpl).refreshToken = null
            (jwtRepository.jwtState as MemoryCache).token = null
        }
    }

    override fun getTag(): String = "SsoServiceImpl"
}
