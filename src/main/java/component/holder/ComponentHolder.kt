package component.holder

import app.analytics.AnalyticsTracker
import app.di3.ScopedStoreAccessor
import app.selfemployed.ProfileRepository
import app.feature.SsoServiceImpl

internal class ComponentHolder(val dependency: ScopedStoreAccessor) {

    /**
     * Looked up from the store on every access and cast, which fails if the entry is no
     * AnalyticsComponent.
     */
    val analyticsTracker: AnalyticsTracker
        get() = dependency.analyticsTracker()
    val featureRouter: ProfileRepository by lazy { profileRepositoryOf(dependency) }

    /** The SSO service: the session's tokens and the signed-in user's profile. */
    val ssoService: SsoServiceImpl
        get() = dependency.ssoService()


}
