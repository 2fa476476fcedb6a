/*
 * Decides how the session reacts to each incoming wish and returns an RxJava Observable of
 * effects. invoke casts its arguments to a SessionState and a Payload, then branches on the
 * payload type. A start wish checks the background timeout, and login registers the push token and
 * tags the user. Refresh and logout-by-token go through loadSession, while errors and promo codes
 * are handled inline. loadSession sends the SSO logout request, and logout() wipes every local
 * store; logout() is also called directly. ActorTask, RootActorCallback and PushTokenTracker
 * supply the side effects, each picked by case index.
 */
package app.root

import android.app.Application
import com.dorsalin.sdk.Dorsalin
import ea.g_2 as RxFunctions
import app.feature.SsoServiceImpl
import io.reactivex.internal.observers.EmptyCompletableObserver as IgnoringObserver
import ha.PeekCompletable as CompletableHooks
import ha.c_2 as CompletableOnError
import ha.m_2 as CompletableToValue
import ha.h_2 as ScheduledCompletable
import app.update.CrashReporter
import io.reactivex.internal.operators.observable.ObservableEmpty as EmptyStream
import observables.DoOnEachObservable as PeekStream
import la.i_2 as SourceStream
import pin.PinAuthManager
import app.messaging.adapter.FirebaseAdapter as EmitterSource
import app.analytics2.AnalyticsDependencies as DocumentsProcessingAnalyticsEventTracker
import androidx.activity.result.a_2 as FunctionAdapter
import filedownload.ConsumerAdapter
import app.media.PushTokenProvider
import io.reactivex.Observable as Stream
import java.util.concurrent.TimeUnit
import app.tags.TagHolder
import app.tags.Tagged
import app.root.ConfirmAction as ProfileLogout
import app.root.ProfileFailure as LoginWish
import app.root.ThrowableState as ErrorWish
import app.root.LoggedOut as PdfPayload
import app.root.ResetAction.INSTANCE as SessionExpired
import ru.mirorio.sso.exception.BlockedUserException
import ru.mirorio.sso.repository.dto.UserTokenDataDto
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Called as a function of (SessionState, Payload) that returns an Observable of effects.
 */
class RootActor(
    private val ssoService: SsoServiceImpl,
    private val platformLogger: CrashReporter,
    private val documentsProcessingAnalyticsEventTracker: DocumentsProcessingAnalyticsEventTracker,
    val pushServiceRepository: pushtoken.PushTokenRepository,
    private val pinService: PinAuthManager,
    private val chatInitializer: app.callback.ScreenController,
    application: Application,
    private val registrationRepository: app.selfemployed.ProfileRepository,
    private val pushTokenProvider: PushTokenProvider,
    private val accountAccessPrefs: authstore.AuthTokenStore,
    private val analyticsTracker: app.analytics.AnalyticsTracker,
) : Function2<Any?, Any?, Any?>,
    Tagged {

    override fun getTag(): String = "RootActor"

    /**
     * With logout true, wipes local data at once and emits LoggedOut without the SSO request.
     * Otherwise it sends an SSO logout request with the device push token and one more token. That
     * token is the stored logout token when byLogoutToken is true and the refresh token otherwise,
     * and a missing token becomes an empty string.
     */
    fun loadSession(logout: Boolean, byLogoutToken: Boolean): Stream<*> {
        val loggedOut = PdfPayload
        return if (logout) {
            this.logout()
            Stream.just(loggedOut)
        } else {
            val ssoApi = ssoService.ssoRetrofitApi
            val prefs = ssoService.accountSharedPreferences
            val request = if (byLogoutToken) {
                val deviceToken = prefs.pushDeviceToken
                val logoutToken = prefs.logoutToken ?: ""
                ssoApi.logout(UserTokenDataDto(deviceToken, logoutToken = logoutToken))
            } else {
                val deviceToken = prefs.pushDeviceToken
                val refreshToken = ssoService.jwtRepository.getRefreshToken() ?: ""
                ssoApi.logout(UserTokenDataDto(deviceToken, refreshToken))
            }
            val emptyConsumer = RxFunctions.EMPTY_CONSUMER
            val emptyAction = RxFunctions.EMPTY_ACTION
            // Runs logout() once the request has completed
            val completed = CompletableHooks(request.subscribeOn(Schedulers.io()), emptyConsumer, ActorTask(this, 0))
            val result = CompletableToValue(completed, null, loggedOut, 0).toStream()
            // On failure, the stream built by LocalLogoutFallback from byLogoutToken and this
            // actor replaces the failed one.
            val recovered = result.onErrorResumeNext(LocalLogoutFallback(byLogoutToken, this))
            // The second consumer, RootActorCallback case 0, takes a Throwable and shows it with a
            // fixed message.
            val logged = PeekStream(recovered, emptyConsumer, ConsumerAdapter(RootActorCallback(this, 0), 19), emptyAction)
            // Every item goes through IGNORE_RESULT, so subscribers receive SessionRefreshed on
            // the main thread; an item that is not an AuthEffect fails the map with
            // ClassCastException.
            logged.map { PushTokenTracker.IGNORE_RESULT(it) }.observeOn(AndroidSchedulers.mainThread())
        }
    }

    /**
     * Clears every session store: PIN, biometrics, SSO, push token, document analytics flags,
     * logout token and the Dorsalin identity.
     */
    fun logout() {
        // A null pinHash is one half of what makes ApplyPromoCodeWish find no session; the other
        // half is the missing JWT after ssoService.clear().
        pinService.pinServiceState.pinHash = null
        (pinService.repository as storage.PreferencesStorage).sharedPreferences.edit().clear().apply()
        (pinService.biometricService as app.biometric2.BiometricAuthService).clearBiometricData()
        ssoService.clear()
        // An empty string, not null, marks the device token as absent.
        pushServiceRepository.preferences.pushDeviceToken = ""
        chatInitializer.start()
        val documentsPrefs = documentsProcessingAnalyticsEventTracker.analyticsEventsPrefs
        documentsPrefs.isSendDocumentsAnalyticsEventTracked = false
        documentsPrefs.documentsRefusalType = ""
        documentsPrefs.isSendDocumentsToFnsAnalyticsEventTracked = false
        documentsPrefs.documentsFnsRefusalType = ""
        // With this token null, a later loadSession(false, true) sends an empty logout token.
        accountAccessPrefs.logoutToken = null
        Dorsalin.anonymize()
        // This is the same "missing" placeholder that the timeout branch of invoke writes.
        analyticsTracker.userSession?.id = "missing"
    }

    /**
     * Throws ClassCastException for wrong argument types, and NoWhenBranchMatchedException for a
     * Payload that no branch handles.
     */
    override fun invoke(o: Any?, o1: Any?): Any? {
        val state = o as SessionState
        val wish = o1 as Payload
        if (wish is StartAction) {
            val nextEffect = wish.nextEffect
            // A null userId only skips the crash logging and tagging.
            val userId = registrationRepository.fetchProfile().userId
            if (userId != null) {
                platformLogger.log(userId)
                TagHolder.tagService.saveUserId(userId)
            }
            val stopTimeMillis = state.stopTimeMillis
            // A stop time of zero or less means no recorded stop, so only the wish decides. Logout
            // with a next effect gives ProfileLogout, and logout alone gives EmptyPayload.
            // Otherwise the result is an AfterAuthEffect, or nothing.
            return if (stopTimeMillis <= 0L) {
                if (wish.logout) {
                    if (nextEffect != null) {
                        Stream.just(ProfileLogout(nextEffect))
                    } else {
                        Stream.just(EmptyPayload.INSTANCE)
                    }
                } else if (nextEffect != null) {
                    Stream.just(AfterAuthEffect(nextEffect))
                } else {
                    EmptyStream.INSTANCE
                }
            } else if (stopTimeMillis > 0L && System.currentTimeMillis() - state.stopTimeMillis > SESSION_TIMEOUT_MILLIS) {
                // The app stayed in the background longer than the session timeout
                analyticsTracker.userSession?.id = "missing"
                // ProfileLogout comes before SessionExpired. SessionExpired is left out while an
                // exit is already started, so the list can be empty.
                val effects = ArrayList<Any>()
                if (nextEffect != null) {
                    effects.add(ProfileLogout(nextEffect))
                }
                if (!state.exitStarted) {
                    effects.add(SessionExpired)
                }
                SourceStream(effects, 2)
            } else {
                val next = if (nextEffect != null) {
                    Stream.just(AfterAuthEffect(nextEffect))
                } else {
                    EmptyStream.INSTANCE
                }
                // concat keeps the order: any AfterAuthEffect comes first and SessionResumed
                // always comes last.
                Stream.concat(next, Stream.just(SessionResumed))
            }
        } else if (wish is LoginWish) {
            val profile = wish.profile
            // Reads the push token, tracks it in Dorsalin and registers it on the push service
            val emptyConsumer = RxFunctions.EMPTY_CONSUMER
            val emptyAction = RxFunctions.EMPTY_ACTION
            // Each emitted string is wrapped in a PushToken, and TRACK_PUSH_TOKEN reports it to
            // Dorsalin before registration.
            val tokenSource = SourceStream(EmitterSource(20), 0).map { push.token.PushToken(it) }
            val trackedTokens = PeekStream(
                tokenSource,
                ConsumerAdapter(PushTokenTracker.TRACK_PUSH_TOKEN, 20),
                emptyConsumer,
                emptyAction,
            )
            val registerToken = FunctionAdapter(RootActorCallback(this, 1), 13)
            RxFunctions.verifyPositive(2, "capacityHint")
            // Each token is registered through RootActorCallback case 1 on the io scheduler, and
            // its result is cast to CompletableSource.
            val registration = trackedTokens.flatMapCompletable { registerToken.apply(it) as io.reactivex.CompletableSource }.subscribeOn(Schedulers.io())
            // ActorTask case 1 shows the success toast, and RootActorCallback case 2 shows the
            // error.
            val successLogged = CompletableHooks(registration, emptyConsumer, ActorTask(this, 1))
            val errorLogged = CompletableHooks(successLogged, ConsumerAdapter(RootActorCallback(this, 2), 21), emptyAction)
            val errorsIgnored = CompletableOnError(errorLogged, RxFunctions.ALWAYS_TRUE, 2)
            // This chain is subscribed here and not returned, so the effects below are emitted
            // without waiting for token registration.
            ScheduledCompletable(errorsIgnored, AndroidSchedulers.mainThread(), 0).subscribe(IgnoringObserver())
            platformLogger.log(profile.id)
            TagHolder.tagService.saveUserId(profile.id)
            val pendingEffect = state.nextEffectAfterRegistrationOrLogin
            // With an effect waiting for registration or login, ProfileSavedEffect comes first,
            // then AfterAuthEffect for that effect. Without one, a single ProfileLoadedEffect is
            // emitted.
            return if (pendingEffect == null) {
                Stream.just(ProfileLoadedEffect(profile))
            } else {
                Stream.concat(
                    Stream.just(ProfileSavedEffect(profile)),
                    Stream.just(AfterAuthEffect(pendingEffect)),
                )
            }
        } else {
            val z1 = wish is ApplyPromoCodeWish
            if (z1) {
                // A PIN hash or a JWT is enough for SessionAvailable; with neither, the stream
                // completes empty.
                return if (pinService.pinServiceState.pinHash != null || ssoService.getJwt() != null) {
                    Stream.just(SessionAvailable)
                } else {
                    EmptyStream.INSTANCE
                }
            } else if (wish is RefreshWish) {
                // A true wish.logout clears local data directly, while false sends the
                // refresh-token logout request.
                return loadSession(wish.logout, false)
            } else if (wish is LogoutByTokenWish) {
                return loadSession(false, true)
            } else if (wish is ErrorWish) {
                val cause = wish.cause
                // A blocked user gets only the SSO store cleared, not the full logout().
                if (cause is BlockedUserException) {
                    ssoService.clear()
                    return Stream.just(UserBlocked)
                } else {
                    return Stream.just(ErrorEffect(cause))
                }
            } else if (wish is ApplyPromoCode) {
                val promoCodeId = wish.promoCodeId
                // The id is only stored, and no effect is emitted.
                registrationRepository.selfEmployedRepository.prefs.promoCodeId = promoCodeId
                return EmptyStream.INSTANCE
            } else {
                throw NoWhenBranchMatchedException()
            }
        }
    }

    companion object {

        /**
         * 5 minutes is 300,000 ms, compared against the time elapsed since state.stopTimeMillis.
         */
        @JvmField
        val SESSION_TIMEOUT_MILLIS: Long = TimeUnit.MINUTES.toMillis(5L)
    }
}
