/*
 * Builds the confirmation through UnRegistrationBuilder inside ScreenHost, with an empty component
 * and a profile holder, and records every output sent to the settings root. Each press is followed
 * by idling the main looper, so any handling posted by the click has run before the next press.
 * The test checks both outputs in the order of the presses.
 */
package app.ui.events

import android.app.Activity
import android.app.Application
import android.view.View
import app.download.BuildParams
import app.settings2.ProfileHolder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ru.selnotix.sol.R
import server.partnerProfile
import ui.ScreenHost
import unregistration.ReasonsRequested
import unregistration.UnRegistrationClosed

/**
 * The unregistration confirmation as UnRegistrationBuilder makes it for the settings root:
 * "Unregister" asks the root for the reasons, "Cancel" closes it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UnRegistrationScreenTest {

    /**
     * One list for both presses, so the order of the outputs is kept.
     */
    private val toRoot = ArrayList<Any?>()

    private fun screen(): Activity = ScreenHost.of(Any()) { _, context ->
        UnRegistrationBuilder { toRoot.add(it) }.build(BuildParams(ProfileHolder(partnerProfile), context))
    }.setup().get()

    private fun press(activity: Activity, button: Int) {
        activity.findViewById<View>(button)!!.performClick()
        // Runs the tasks the click posted to the main looper.
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun confirmingAsksForTheReasonsAndCancellingCloses() {
        val activity = screen()

        press(activity, R.id.unregistrationButtonYes)
        press(activity, R.id.unregistrationButtonNo)

        assertEquals(listOf<Any>(ReasonsRequested, UnRegistrationClosed), toRoot)
    }
}
