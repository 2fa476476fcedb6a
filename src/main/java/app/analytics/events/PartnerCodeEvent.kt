/*
 * Reports an "enter_the_partner_code" analytics event: the promo code and status go into an
 * EventBuilder under "promocode" and "status", then the name is set and the event is sent.
 */
package app.analytics.events

import app.analytics.AnalyticsEvent
import dm.DorsalinTracker
import tracking.EventBuilder

class PartnerCodeEvent(val promocode: String, val status: String) : AnalyticsEvent {

    override fun track(dorsalinTracker: DorsalinTracker) {
        val builder = EventBuilder(dorsalinTracker)
        builder.putProperty(promocode, DORSALIN_PARTNER_CODE)
        builder.putProperty(status, DORSALIN_STATUS)
        builder.setEventName(DORSALIN_EVENT_NAME)
        // send comes last, once the name and both properties are in place.
        builder.send()
    }

    companion object {
        private const val DORSALIN_STATUS = "status"
        private const val DORSALIN_PARTNER_CODE = "promocode"
        private const val DORSALIN_EVENT_NAME = "enter_the_partner_code"
    }
}
