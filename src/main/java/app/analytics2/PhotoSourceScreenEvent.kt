/*
 * Sends a fixed "inapp action sol" event marking the photo source screen, carrying action_type
 * "photo_source_screen" and platform "android".
 */
package app.analytics2

import app.analytics.AnalyticsEvent as AnalyticsSink
import com.dorsalin.sdk.Dorsalin
import com.dorsalin.sdk.models.PropertiesList
import dm.DorsalinTracker

class PhotoSourceScreenEvent() : AnalyticsSink {

    override fun track(dorsalinTracker: DorsalinTracker) {
        val properties = hashMapOf<String, Any>(
            "action_type" to "photo_source_screen"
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
