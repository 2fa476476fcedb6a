package documents.injection

import android.content.Context
import app.analytics.AnalyticsTracker
import app.di.ServiceLocator
import app.di3.AppComponent
import app.di3.ScopedStoreAccessor
import app.dorsalin.DorsalinApiHolder
import app.dorsalin.api.DorsalinCookieApi
import app.media.PushTokenProvider
import app.root.BatchUpdate
import app.root.RootActor
import app.root.SessionReducer
import app.root.SessionState
import app.scope.Key
import app.selfemployed.ProfileRepository
import app.splash.SplashComponent
import authstore.AuthTokenStore
import pushtoken.PushServiceApi
import pushtoken.PushTokenRepository

/**
 * The root screen's component, built by AppComponent.rootInstance on its first acquisition;
 * RootRibBuilder and RootInteractor acquire it for as long as the root's activity and node live.
 * The splash, which the root builds with the root's component provider, takes its component from
 * it too.
 */
class RootComponentFactory(dependency: ScopedStoreAccessor) : SplashComponent {

    val component = Component(dependency.component, dependency.key, dependency)

    /** The analytics tracker of the root's analytics scope, where the splash reports it is shown. */
    override val analyticsTracker: AnalyticsTracker by lazy { dependency.analyticsTracker() }

    /**
     * What the root reaches through its component: the application's graph, whose scopes the root
     * acquires with [scope], the root component's own key, so it holds them until the root
     * component is dropped.
     */
    class Component(val graph: AppComponent, val scope: Key, private val dependency: ScopedStoreAccessor) {

        /**
         * The session actor (log in and out, session timeout, promo code, push token after the
         * sign-in), built on first use over the graph's session stores: the SSO service and the PIN
         * service of one SSO locator, so both see the same tokens and PIN hash.
         */
        val rootActor: RootActor by lazy {
            val context = graph.context
            val ssoService = dependency.ssoService()
            val locator = graph.ssoScope.value.acquireWith(scope) as ServiceLocator
            val paymentLocator = graph.getPaymentScope().acquireWith(scope) as ServiceLocator
            val tokenStore = ssoService.accountSharedPreferences as AuthTokenStore
            RootActor(
                ssoService,
                graph.platformLogger,
                paymentLocator.onboardingRepository.value,
                PushTokenRepository(tokenStore, graph.createApiClient(dependency).createApi(PushServiceApi::class.java)),
                locator.pinService.value,
                app.inject.ServiceLocator(dependency).repository.value,
                context,
                ProfileRepository(
                    ssoService,
                    dependency.selfEmployedRepository(),
                    context.getSharedPreferences("REGISTRATION", Context.MODE_PRIVATE),
                    graph.fingerprint,
                    SmsRetrieverHash.of(context),
                    DorsalinApiHolder(graph.createApiClient(dependency).createApi(DorsalinCookieApi::class.java)),
                ),
                PushTokenProvider(),
                tokenStore,
                dependency.analyticsTracker(),
            )
        }

        /**
         * The root session feature, starting from [initialState] (the activity's saved state): the
         * [rootActor]'s effects folded by the [SessionReducer] and published as its news.
         */
        internal fun feature(initialState: SessionState): BatchUpdate =
            BatchUpdate(initialState, null, rootActor, SessionReducer(), { _: Any?, effect: Any?, _: Any? -> effect }, 0)
    }
}
