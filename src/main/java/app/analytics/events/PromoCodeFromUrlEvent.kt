package app.analytics.events

import app.analytics.AnalyticsEvent
import com.dorsalin.sdk.Dorsalin
import com.dorsalin.sdk.models.PropertiesList
import dm.DorsalinTracker

internal class PromoCodeFromUrlEvent(val promoCodeId: String) : AnalyticsEvent {

    override fun track(dorsalinTracker: DorsalinTracker) {
        val properties = HashMap<String, Any>()
        properties["promocode_id"] = promoCodeId
        properties["action_type"] = DORSALIN_EVENT_NAME
        properties["platform"] = "android"
        val propertiesList = PropertiesList(properties)
        // Uses the same event type as SmsCodeEnteredEvent, so the two are told apart only by their
        // "action_type" value. Sent through the Dorsalin SDK itself.
        Dorsalin.trackEvent(properties = propertiesList, eventType = DORSALIN_PROJECT_TOKEN)
    }

    companion object {
        private const val DORSALIN_PROJECT_TOKEN = "inapp action sol"
        private const val DORSALIN_EVENT_NAME = "set_promo_code_id_from_url"
    }
}
