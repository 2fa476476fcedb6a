package app.analytics

/**
 * Where the app's screens and actors hand their analytics events. [AnalyticsTracker] sends them on;
 * the companion, also reachable as [NONE], drops them (for screens built without analytics).
 */
interface AnalyticsSink {
    fun dispatchEvent(event: AnalyticsEvent)

    /**
     * The same as [dispatchEvent]; some callers use this name.
     */
    fun track(event: AnalyticsEvent) = dispatchEvent(event)

    companion object NONE : AnalyticsSink {
        override fun dispatchEvent(event: AnalyticsEvent) = Unit
    }
}
