/*
 * Reports entered bank details as an "enter_requisites" event: track adds the BIC, account number
 * and input-attempt flag to an EventBuilder, sets the name and sends it.
 */
package app.analytics2

import app.analytics.AnalyticsEvent as AnalyticsSink
import dm.DorsalinTracker
import tracking.EventBuilder

class EnterRequisitesEvent(
    private val bankBic: String,
    private val bankAccount: String,
    private val inputAttempt: Boolean
) : AnalyticsSink {

    override fun track(dorsalinTracker: DorsalinTracker) {
        // addProperty takes the value first and the key second, and send runs only after apply has
        // set every property and the name.
        EventBuilder(tracker = dorsalinTracker).apply {
            addProperty(bankBic, "bankBic")
            addProperty(bankAccount, "bankAccount")
            addProperty(inputAttempt, "input_attempt")
            setEventName("enter_requisites")
        }.send()
    }
}
