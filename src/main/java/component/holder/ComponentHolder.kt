package component.holder

import addressinput.FeatureProvider
import app.analytics.AnalyticsTracker
import analytics.AnalyticsComponent
import app.di3.ScopedStoreAccessor
import app.selfemployed.ProfileRepository

internal class ComponentHolder(private val dependency: ScopedStoreAccessor) {

    /**
     * Looked up from the store on every access and cast, which fails if the entry is no
     * AnalyticsComponent.
     */
    val analyticsTracker: AnalyticsTracker
        get() = (dependency.component.store().get(dependency.key) as AnalyticsComponent).getTracker()
    val featureRouter: ProfileRepository by lazy { FeatureProvider(this).profiles(dependency) }


}
