package app.di

import app.analytics2.AnalyticsDependencies
import android.content.Context
import api.AllPermissionsConfiguration
import network.api.DadataApi
import api.DadataRepository
import network.api.DocsApi
import network.api.SelfEmployedApi
import network.api.SelfEmployedRepository
import app.docrecognizer.DocRecognizerImpl
import app.push.PushPermissionStore
import rules.prefs.PhotoRulesPrefs
import app.di3.ScopedStoreAccessor
import documents.analytics.storage.DocumentsAnalyticsStorage
import documents.analytics.storage.PromoCodeStorage

/**
 * Every dependency is a Kotlin lazy, so nothing is built until first access, and each instance is
 * then created once and reused by this locator.
 */
class ServiceLocator(val dependency: ScopedStoreAccessor) {

    val promoCodeRepository = lazy {
        SelfEmployedRepository(
            selfEmployedApi = dependency.queue().create(SelfEmployedApi::class.java),
            promoCodeStorage = PromoCodeStorage(
                preferences = dependency.component.context.getSharedPreferences(
                    "PROMO_CODE_DATA",
                    Context.MODE_PRIVATE,
                ),
            ),
        )
    }

    /**
     * configValue is read once, on first access, from the instance bound to dependency.scope.
     * Later changes to it do not reach this object.
     */
    val documentInteractor: Lazy<AllPermissionsConfiguration> = lazy {
        AllPermissionsConfiguration(
            docsApi = dependency.queue().create(DocsApi::class.java),
            configValue = dependency.component.scopedInstance.value
                .get(dependency.scope)
                .configValue
                .value,
            docRecognizer = DocRecognizerImpl(dependency.component.context),
        )
    }

    val apiService = lazy {
        DadataRepository(
            apiService = dependency.queue().create(DadataApi::class.java),
        )
    }

    val onboardingRepository: Lazy<AnalyticsDependencies> = lazy {
        AnalyticsDependencies(
            storage = DocumentsAnalyticsStorage(
                preferences = dependency.component.context.getSharedPreferences(
                    "ONBOARDING_DATA",
                    Context.MODE_PRIVATE,
                ),
            ),
            analyticsTracker = dependency.analyticsTracker(),
        )
    }

    val docCreatingRules = lazy {
        PhotoRulesPrefs(
            preferences = dependency.component.context.getSharedPreferences(
                "DOC_CREATING_RULES_DATA",
                Context.MODE_PRIVATE,
            ),
        )
    }
    /**
     * Opens the same DOC_CREATING_RULES_DATA preferences file as docCreatingRules, so the two
     * stores see each other's keys.
     */
    val docRules = lazy {
        PushPermissionStore(
            preferences = dependency.component.context.getSharedPreferences(
                "DOC_CREATING_RULES_DATA",
                Context.MODE_PRIVATE,
            ),
        )
    }

    /**
     * Returns the same instance as promoCodeRepository and creates it on the first call.
     */
    fun selfEmployedRepository(): SelfEmployedRepository = promoCodeRepository.value

}
