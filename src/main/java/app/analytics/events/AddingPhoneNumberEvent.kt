/*
 * Reports an "adding_phone_number" analytics event: track wraps the given tracker in an
 * EventBuilder, adds the phone and status strings as properties, sets the event name and sends it.
 */
package app.analytics.events

import app.analytics.AnalyticsEvent
import dm.DorsalinTracker
import tracking.EventBuilder

class AddingPhoneNumberEvent(val phone: String, val status: String) : AnalyticsEvent {

    override fun track(dorsalinTracker: DorsalinTracker) {
        val builder = EventBuilder(dorsalinTracker)
        // putProperty takes the value first and the property key second.
        builder.putProperty(phone, DORSALIN_PHONE)
        builder.putProperty(status, DORSALIN_STATUS)

        builder.setEventName(DORSALIN_EVENT_NAME)

        builder.send()
    }

    companion object {
        private const val DORSALIN_STATUS = "status"
        private const val DORSALIN_PHONE = "phone"
        private const val DORSALIN_EVENT_NAME = "adding_phone_number"
    }
}
