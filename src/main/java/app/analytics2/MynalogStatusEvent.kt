/*
 * Reports a status as a "mynalog_status" event: track adds the status and refusal type to an
 * EventBuilder, names the event and sends it.
 */
package app.analytics2

import app.analytics.AnalyticsEvent as AnalyticsSink
import app.util4.orEmptyString
import dm.DorsalinTracker
import tracking.EventBuilder

class MynalogStatusEvent(private val status: String, private val refusalType: String?) :
    AnalyticsSink {

    override fun track(dorsalinTracker: DorsalinTracker) {
        EventBuilder(tracker = dorsalinTracker).apply {
            addProperty(status, "status")
            // refusalType may be null, so it is passed through orEmptyString before being added as
            // a property.
            addProperty(refusalType.orEmptyString(), "refusal_type")
            setEventName("mynalog_status")
        }.send()
    }
}
