package app.analytics.events

import app.analytics.AnalyticsEvent
import com.dorsalin.sdk.Dorsalin
import com.dorsalin.sdk.models.PropertiesList
import dm.DorsalinTracker

internal class SmsCodeEnteredEvent(val status: String) : AnalyticsEvent {
    override fun track(dorsalinTracker: DorsalinTracker) {
        val properties = HashMap<String, Any>()
        properties["status"] = status
        properties["action_type"] = DORSALIN_EVENT_NAME
        properties["platform"] = "android"
        val propertiesList = PropertiesList(properties)
        // Sent through the Dorsalin SDK itself. The event name goes in "action_type", while the
        // shared constant is passed as the event type.
        Dorsalin.trackEvent(properties = propertiesList, eventType = DORSALIN_PROJECT_TOKEN)
    }

    companion object {
        private const val DORSALIN_PROJECT_TOKEN = "inapp action sol"
        private const val DORSALIN_EVENT_NAME = "enter_SMS_code_for_registration"
    }
}
