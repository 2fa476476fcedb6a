/*
 * Reports a "login" analytics event through an EventBuilder on the given tracker. It carries the
 * status, the login type's value and the session id under the keys "status", "type" and
 * "sessionId".
 */
package app.analytics.events

import app.analytics.AnalyticsEvent
import dm.DorsalinTracker
import login.LoginType
import tracking.EventBuilder

class LoginEvent(val status: String, val sessionId: String, val type: LoginType) : AnalyticsEvent {
    override fun track(dorsalinTracker: DorsalinTracker) {
        val dorsalinEventBuilder = EventBuilder(dorsalinTracker)
        dorsalinEventBuilder.setEventName(DORSALIN_EVENT_NAME)

        dorsalinEventBuilder.putProperty(status, "status")
        // Only the value property of the LoginType goes into the event, not the type object
        // itself.
        dorsalinEventBuilder.putProperty(type.value, "type")
        dorsalinEventBuilder.putProperty(sessionId, "sessionId")

        dorsalinEventBuilder.send()
    }

    companion object {
        private const val DORSALIN_EVENT_NAME = "login"
    }
}
