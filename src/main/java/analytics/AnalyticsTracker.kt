package analytics

import app.documents4.FeatureProvider
import app.di3.ComponentHolder2
import app.tags.Tagged

class AnalyticsTracker(val dependency: ComponentHolder2) : Tagged {
    override val tag: String
        get() = "AnalyticsTracker"

    private val tracker: Lazy<Any?> = lazy(FeatureProvider(this, 24))

    /**
     * Throws ClassCastException if the lazily built value is not an AnalyticsTracker.
     */
    fun getTracker(): app.analytics.AnalyticsTracker = tracker.value as app.analytics.AnalyticsTracker
}
