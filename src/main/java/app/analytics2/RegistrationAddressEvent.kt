/*
 * Reports the entered registration address and how it was entered, as an
 * "entering_the_registration_address" event built and sent through EventBuilder.
 */
package app.analytics2

import app.analytics.AnalyticsEvent as AnalyticsSink
import dm.DorsalinTracker
import tracking.EventBuilder

class RegistrationAddressEvent(private val address: String, private val inputType: String) :
    AnalyticsSink {

    override fun track(dorsalinTracker: DorsalinTracker) {
        EventBuilder(tracker = dorsalinTracker).apply {
            addProperty(address, "address")
            addProperty(inputType, "input_type")
            setEventName("entering_the_registration_address")
        }.send()
    }
}
