/*
 * Turns an additional-documents loading step into an analytics event: track puts the given problem
 * type list, a fixed action_type and the platform into a map and sends it as an "inapp action sol"
 * event.
 */
package app.analytics2

import app.analytics.AnalyticsEvent as AnalyticsSink
import com.dorsalin.sdk.Dorsalin
import com.dorsalin.sdk.models.PropertiesList
import dm.DorsalinTracker

class AdditionalDocumentsLoadingEvent(private val problemType: ArrayList<*>) : AnalyticsSink {

    override fun track(dorsalinTracker: DorsalinTracker) {
        val properties = hashMapOf<String, Any>(
            "problem type" to problemType,
            "action_type" to "additional_loading_of_documents"
        )
        properties["platform"] = "android"
        // The map is wrapped in PropertiesList and sent through the static Dorsalin.trackEvent
        // call, not through the EventBuilder used by other events.
        Dorsalin.trackEvent(
            eventType = "inapp action sol",
            properties = PropertiesList(properties)
        )
    }
}
