package analytics2

import app.analytics.AnalyticsEvent
import analytics2.FirebaseEventConsumer as s2_2
import dm.DorsalinTracker

/**
 * An analytics event that goes to Firebase Analytics: [track] gets the tracker's event consumer,
 * whose `d` holds the FirebaseAnalytics instance. Such an event sends nothing to Dorsalin.
 */
interface Trackable : AnalyticsEvent {
    fun track(tracker: s2_2)

    override fun track(dorsalinTracker: DorsalinTracker) = Unit
}
