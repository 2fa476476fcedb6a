/*
 * Reports a retry as a "mynalog_tryagain" event, carrying the same status and refusal-type
 * properties as the status event, built and sent through EventBuilder.
 */
package app.analytics2

import app.analytics.AnalyticsEvent as AnalyticsSink
import app.util4.orEmptyString
import dm.DorsalinTracker
import tracking.EventBuilder

class MynalogTryAgainEvent(private val status: String, private val refusalType: String?) :
    AnalyticsSink {

    override fun track(dorsalinTracker: DorsalinTracker) {
        EventBuilder(tracker = dorsalinTracker).apply {
            addProperty(status, "status")
            // refusalType may be null, so it is passed through orEmptyString before being added as
            // a property.
            addProperty(refusalType.orEmptyString(), "refusal_type")
            setEventName("mynalog_tryagain")
        }.send()
    }
}
