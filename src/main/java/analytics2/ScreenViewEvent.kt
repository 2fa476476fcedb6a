/*
 * Logs a screen_view analytics event: track packs the screen name and class into a Bundle and
 * passes it to logEvent on the tracker's d field, cast to FirebaseAnalytics.
 */
package analytics2

import analytics2.Trackable as AnalyticsEvent
import android.os.Bundle
import analytics2.FirebaseEventConsumer as s2_2
import com.google.firebase.analytics.FirebaseAnalytics

class ScreenViewEvent(
    val screenName: String,
    val screenClass: String
) : AnalyticsEvent {
    override fun track(tracker: s2_2) {
        val bundle = Bundle().apply {
            putString("screen_name", screenName)
            putString("screen_class", screenClass)
        }
        (tracker.d as FirebaseAnalytics).logEvent("screen_view", bundle)
    }
}
