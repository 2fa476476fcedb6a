/*
 * Sends a set_email action through a tracking EventBuilder bound to the given tracker, with status
 * and email attached as properties before send.
 */
package app.analytics3

import tracking.EventBuilder as TrackerEventBuilder
import app.analytics.AnalyticsEvent
import dm.DorsalinTracker

class EmailEvent(val status: String, val email: String): AnalyticsEvent {
    override fun track(dorsalinTracker: DorsalinTracker) {
        val builder = TrackerEventBuilder(dorsalinTracker)
        builder.putProperty(status, "status")
        builder.putProperty(email, "email")
        builder.setActionType("set_email")
        builder.send()
    }
}
