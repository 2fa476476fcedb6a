/*
 * Exposes an analytics tracker built lazily, once, by AnalyticsFactory from this holder on the
 * first tracker() call, then cast to the app tracker type.
 */
package analytics

import app.di3.ComponentHolder2
import app.tags.Tagged

class AnalyticsTracker(val dependency: ComponentHolder2) : Tagged {
    override fun getTag(): String = "AnalyticsTracker"

    private val tracker: Lazy<Any?> = lazy(AnalyticsFactory(this))

    fun tracker(): app.analytics.AnalyticsTracker = tracker.value as app.analytics.AnalyticsTracker
}
