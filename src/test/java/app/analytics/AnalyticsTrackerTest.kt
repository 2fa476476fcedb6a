package app.analytics

import analytics2.ScreenViewEvent
import android.app.Application
import app.analytics.events.AddingPhoneNumberEvent
import com.dorsalin.sdk.Dorsalin
import com.dorsalin.sdk.models.FlushMode
import dm.DorsalinTracker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The app's tracker hands each event to the sinks it is for: Dorsalin events to the
 * user's Dorsalin session, named by the user id and the sign-in second; Firebase events never to
 * Dorsalin, and nowhere when the tracker has no Firebase consumer.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AnalyticsTrackerTest {
    @Before
    fun clear() {
        // The app's start (other tests) sets immediate flushing on this process-wide SDK.
        Dorsalin.flushMode = FlushMode.MANUAL
        Dorsalin.anonymize()
    }

    @Test
    fun eventsGoOnlyToTheirOwnSinks() {
        val tracker = AnalyticsTracker(RuntimeEnvironment.getApplication(), DorsalinTracker(), null)
        tracker.updateUserId(1_234_567, "u42")

        tracker.dispatchEvent(AddingPhoneNumberEvent("1", "success"))
        tracker.dispatchEvent(ScreenViewEvent("Splash", "SplashView"))

        val sent = Dorsalin.pendingEvents.single { it.eventType == DorsalinTracker.EVENT_TYPE }
        assertEquals("adding_phone_number", sent.properties["action_type"])
        assertEquals("u421234", sent.customerIds["registered"])
    }

    @Test
    fun withoutDorsalinNothingIsSent() {
        val tracker = AnalyticsTracker(RuntimeEnvironment.getApplication(), null, null)
        tracker.updateUserId(1_000, "u42")
        tracker.track(AddingPhoneNumberEvent("1", "failed"))
        assertTrue(Dorsalin.pendingEvents.isEmpty())
    }
}
