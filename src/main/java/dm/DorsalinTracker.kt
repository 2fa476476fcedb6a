package dm

import com.dorsalin.sdk.Dorsalin
import com.dorsalin.sdk.models.CustomerIds
import com.dorsalin.sdk.models.PropertiesList

/**
 * Sends the app's in-app actions to Dorsalin. Every action goes out as one event of type
 * [EVENT_TYPE], its name in "action_type" and the platform in "platform", as the events that call
 * the Dorsalin SDK themselves do.
 */
class DorsalinTracker {
    /**
     * The id of the current user session; once set, Dorsalin names the customer by it.
     */
    var id: String? = null
        set(value) {
            field = value
            if (value != null) {
                Dorsalin.identifyCustomer(CustomerIds().withId(CUSTOMER_ID_KEY, value), PropertiesList(hashMapOf()))
            }
        }

    fun trackAction(actionType: String, properties: Map<String, Any>) {
        val all = HashMap(properties)
        all[ACTION_TYPE] = actionType
        all[PLATFORM] = PLATFORM_ANDROID
        Dorsalin.trackEvent(properties = PropertiesList(all), eventType = EVENT_TYPE)
    }

    companion object {
        const val EVENT_TYPE = "inapp action sol"
        private const val ACTION_TYPE = "action_type"
        private const val PLATFORM = "platform"
        private const val PLATFORM_ANDROID = "android"
        private const val CUSTOMER_ID_KEY = "registered"
    }
}
