/*
 * Builds the app's repositories and services on demand from one ScopedStoreAccessor. Each property
 * is a Kotlin lazy, so its object is created on the first .value call and then reused for this
 * locator. Network-backed objects get an API interface from dependency.queue().create, and stored
 * data goes into private SharedPreferences files with fixed names. The pin service and the SSO
 * service share one in-memory session cache, and building the SSO service builds the pin service
 * first.
 */
package app.di

import app.analytics2.AnalyticsDependencies
import android.content.Context
import network.api.CustomerDocsRepositoryImpl as AllPermissionsConfiguration
import network.api.DadataApi
import network.api.DadataRepository
import network.api.DocsApi
import network.api.SelfEmployedApi
import network.api.SelfEmployedRepository
import app.docrecognizer.DocRecognizerImpl
import app.files.FileComponent
import app.push.PushPermissionStore
import rules.prefs.PhotoRulesPrefs
import app.di3.ScopedStoreAccessor
import documents.analytics.storage.DocumentsAnalyticsStorage
import documents.analytics.storage.PromoCodeStorage
import app.biometric2.CipherKeyManager
import app.feature.SsoServiceImpl
import app.sso.api.SsoApi
import authstore.AuthTokenStore
import cache.MemoryCache
import pin.PinAuthManager
import sso.jwt.JwtRepository
import storage.PreferencesStorage

/**
 * Every property reads from dependency only when it is first forced, so constructing the locator
 * creates nothing by itself.
 */
class ServiceLocator(val dependency: ScopedStoreAccessor) {

    /**
     * selfEmployedRepository() below returns this lazy's value, so it and direct readers share one
     * repository backed by PROMO_CODE_DATA.
     */
    val promoCodeRepository = lazy {
        SelfEmployedRepository(
            api = dependency.queue().create(SelfEmployedApi::class.java),
            prefs = PromoCodeStorage(
                prefs = dependency.component.context.getSharedPreferences(
                    "PROMO_CODE_DATA",
                    Context.MODE_PRIVATE,
                ),
            ),
        )
    }

    /**
     * AllPermissionsConfiguration is the import alias for CustomerDocsRepositoryImpl. Forcing this
     * also forces the FileComponent's configValue, which is looked up in the component's scoped
     * instances under dependency.key.
     */
    val documentInteractor: Lazy<AllPermissionsConfiguration> = lazy {
        AllPermissionsConfiguration(
            api = dependency.queue().create(DocsApi::class.java),
            fileProvider = dependency.component.scopedInstance.value
                .get<FileComponent>(dependency.key)
                .configValue
                .value,
            docRecognizer = DocRecognizerImpl(dependency.component.context),
        )
    }

    val apiService = lazy {
        DadataRepository(
            dadataServiceRetrofitApi = dependency.queue().create(DadataApi::class.java),
        )
    }

    /**
     * Pairs storage in ONBOARDING_DATA with the accessor's analytics tracker.
     */
    val onboardingRepository: Lazy<AnalyticsDependencies> = lazy {
        AnalyticsDependencies(
            analyticsEventsPrefs = DocumentsAnalyticsStorage(
                prefs = dependency.component.context.getSharedPreferences(
                    "ONBOARDING_DATA",
                    Context.MODE_PRIVATE,
                ),
            ),
            analyticsTracker = dependency.analyticsTracker(),
        )
    }

    val docCreatingRules = lazy {
        PhotoRulesPrefs(
            prefs = dependency.component.context.getSharedPreferences(
                "DOC_CREATING_RULES_DATA",
                Context.MODE_PRIVATE,
            ),
        )
    }
    /**
     * This and docCreatingRules open the same DOC_CREATING_RULES_DATA file, so a key written
     * through one is visible through the other.
     */
    val docRules = lazy {
        PushPermissionStore(
            prefs = dependency.component.context.getSharedPreferences(
                "DOC_CREATING_RULES_DATA",
                Context.MODE_PRIVATE,
            ),
        )
    }

    /**
     * What the session keeps in memory only, shared by the pin service and the token repository:
     * the entered pin's hash and the current tokens.
     */
    private val sessionCache = lazy { MemoryCache() }

    /**
     * The pin service of this locator's session: the pin-encrypted refresh token in
     * USER_SECRET_DATA, and biometric unlock through the biometric scope.
     */
    val pinService: Lazy<PinAuthManager> = lazy {
        PinAuthManager(
            CipherKeyManager(),
            PreferencesStorage(
                dependency.component.context.getSharedPreferences("USER_SECRET_DATA", Context.MODE_PRIVATE),
            ),
            dependency.biometricAuthService(),
            sessionCache.value,
        )
    }

    /**
     * The SSO service that ScopedStoreAccessor reads on the ssoScope's locator: sign-in through the
     * SSO API and the session's tokens, the refresh and logout tokens kept in USER_ACCOUNT_DATA.
     */
    @JvmField
    val ssoService: Lazy<SsoServiceImpl> = lazy {
        // One API instance is handed to both the JWT repository and the service.
        val ssoApi = dependency.queue().create(SsoApi::class.java)
        // JwtRepository and SsoServiceImpl receive this same token store, so both work on
        // USER_ACCOUNT_DATA through one object.
        val tokenStore = AuthTokenStore(
            dependency.component.context.getSharedPreferences("USER_ACCOUNT_DATA", Context.MODE_PRIVATE),
        )
        // Reading pinService.value here means the first SSO access also builds the pin service and
        // the session cache it shares.
        SsoServiceImpl(
            ssoApi,
            JwtRepository(ssoApi, pinService.value, tokenStore, sessionCache.value),
            tokenStore,
        )
    }

    fun selfEmployedRepository(): SelfEmployedRepository = promoCodeRepository.value

}
