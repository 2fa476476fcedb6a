/*
 * DorsalinTracker is checked against the SDK's process-wide pendingEvents queue. Each test calls
 * Dorsalin.anonymize() first, and the empty-queue assertions rely on starting from no pending
 * events.
 */
package app.analytics

import app.analytics.events.AddingPhoneNumberEvent
import app.analytics2.MynalogStatusEvent
import com.dorsalin.sdk.Dorsalin
import dm.DorsalinTracker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import tracking.EventBuilder

class AnalyticsEventsTest {
    @Before
    fun clear() {
        Dorsalin.anonymize()
    }

    private fun lastEvent() = Dorsalin.pendingEvents.last()

    @Test
    fun eventsGoToDorsalinAsInAppActions() {
        val tracker = DorsalinTracker()

        // The event's properties gain action_type and platform from the tracker, alongside its own
        // phone and status.
        AddingPhoneNumberEvent("+79990000000", "success").track(tracker)
        val phone = lastEvent()
        assertEquals(DorsalinTracker.EVENT_TYPE, phone.eventType)
        assertEquals(
            mapOf(
                "phone" to "+79990000000",
                "status" to "success",
                "action_type" to "adding_phone_number",
                "platform" to "android"
            ),
            phone.properties
        )

        // A null refusal type is sent as an empty string, not left out.
        MynalogStatusEvent("failed", null).track(tracker)
        assertEquals("", lastEvent().properties["refusal_type"])
        assertEquals("mynalog_status", lastEvent().properties["action_type"])
    }

    @Test
    fun sessionIdNamesTheCustomer() {
        val tracker = DorsalinTracker()
        // The id set on the tracker becomes the event's registered customer id.
        tracker.id = "u42"
        AddingPhoneNumberEvent("1", "success").track(tracker)
        assertEquals("u42", lastEvent().customerIds["registered"])
    }

    @Test
    fun noneSinkDropsEvents() {
        // Neither the NONE sink nor AnalyticsSink.track queues anything with the SDK.
        AnalyticsSink.NONE.dispatchEvent(AddingPhoneNumberEvent("1", "failed"))
        AnalyticsSink.track(AddingPhoneNumberEvent("1", "failed"))
        assertTrue(Dorsalin.pendingEvents.isEmpty())
    }

    @Test(expected = IllegalStateException::class)
    fun eventWithoutNameIsNotSent() {
        // send() throws IllegalStateException because the builder was given no event name; finally
        // checks that nothing was queued before the exception leaves the test.
        try {
            EventBuilder(DorsalinTracker()).apply { putProperty("x", "key") }.send()
        } finally {
            assertTrue(Dorsalin.pendingEvents.isEmpty())
        }
    }
}
