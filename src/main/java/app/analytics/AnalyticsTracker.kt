/*
 * Sends each analytics event to the user session when present, and also to the event consumer when
 * the event is a CrmEvent.
 */
package app.analytics

import android.content.Context
import analytics2.FirebaseEventConsumer as s2_2
import analytics2.Trackable as CrmEvent
import dm.DorsalinTracker as UserSession

class AnalyticsTracker(
    val context: Context,
    val userSession: UserSession?,
    val eventConsumer: s2_2?,
) : AnalyticsSink {

    fun updateUserId(timeMillis: Long, userId: String) {
        userSession?.apply {
            // Seconds are appended, not milliseconds: "u" at 5500 ms gives "u5".
            id = userId + timeMillis / 1000
        }
    }

    override fun dispatchEvent(event: AnalyticsEvent) {
        userSession?.let {
            event.track(it)
        }
        val consumer = eventConsumer
        if (consumer != null) {
            (event as? CrmEvent)?.track(consumer)
        }
    }
}
