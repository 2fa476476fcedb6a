/*
 * Records the user's citizenship choice: track sends the given citizenship string with action_type
 * "choice_of_citizenship" and platform "android" as an "inapp action sol" event through
 * Dorsalin.trackEvent.
 */
package app.analytics2

import app.analytics.AnalyticsEvent as AnalyticsSink
import com.dorsalin.sdk.Dorsalin
import com.dorsalin.sdk.models.PropertiesList
import dm.DorsalinTracker

class CitizenshipChoiceEvent(private val citizenship: String) : AnalyticsSink {

    override fun track(dorsalinTracker: DorsalinTracker) {
        val properties = hashMapOf<String, Any>(
            "citizenship" to citizenship,
            "action_type" to "choice_of_citizenship"
        )
        properties["platform"] = "android"
        Dorsalin.trackEvent(
            eventType = "inapp action sol",
            properties = PropertiesList(properties)
        )
    }
}
