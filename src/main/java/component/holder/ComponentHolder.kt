package component.holder

import app.analytics.AnalyticsTracker
import app.di3.ScopedStoreAccessor
import app.selfemployed.ProfileRepository

internal class ComponentHolder(val dependency: ScopedStoreAccessor) {

    /**
     * Looked up from the store on every access and cast, which fails if the entry is no
     * AnalyticsComponent.
     */
    val analyticsTracker: AnalyticsTracker
        get() = dependency.analyticsTracker()
    val featureRouter: ProfileRepository by lazy { profileRepositoryOf(dependency) }


}
