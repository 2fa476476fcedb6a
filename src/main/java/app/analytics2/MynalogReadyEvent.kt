/*
 * Sends a fixed "inapp action sol" event for the ready button click, with action_type
 * "button_click_mynalog_ready" and platform "android".
 */
package app.analytics2

import app.analytics.AnalyticsEvent as AnalyticsSink
import com.dorsalin.sdk.Dorsalin
import com.dorsalin.sdk.models.PropertiesList
import dm.DorsalinTracker

class MynalogReadyEvent() : AnalyticsSink {

    override fun track(dorsalinTracker: DorsalinTracker) {
        val properties = hashMapOf<String, Any>(
            "action_type" to "button_click_mynalog_ready"
        )
        // Platform is added after the map is built, so the event always carries exactly these two
        // keys.
        properties["platform"] = "android"
        Dorsalin.trackEvent(
            eventType = "inapp action sol",
            properties = PropertiesList(properties)
        )
    }
}
