package app.permissions

import dashboard.rib.onTheDashboard
import dashboard.rib.pinSessionOf
import server.signInSelfEmployed
import android.os.Parcelable
import android.view.View
import android.widget.TextView
import app.dashboard2.PermissionsUpdating
import app.dashboard2.RootDashboardInteractor
import looper.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import registration2.pluginOf
import ui.textView
import ru.mirorio.app.RootActivity
import ru.mirorio.business.GoogleApp
import ru.selnotix.sol.R
import server.BackendServer

/**
 * From the dashboard container's router: its permissions update route opens the permissions
 * root (RootPermissionsBuilder), which asks the tax service whether it approved the permissions
 * under the waiting screen with the route's texts; an approval leaves it on the "not registered"
 * screen, whose button checks again; a refusal closes the waiting screen and shows the error.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = GoogleApp::class, qualifiers = "w400dp-h2000dp")
class PermissionsRootTest {

    private val backend = BackendServer()
    private val places = ArrayList<Parcelable>()

    @Before
    fun start() {
        backend.start()
        backend.signInSelfEmployed(PHONE, "device-$PHONE")
        pinSessionOf(backend, PHONE, "1470")
    }

    @After
    fun stop() = backend.shutdown()

    /** Opens the container's permissions update route; [places] records where the root's back stack stands. */
    private fun RootActivity.openPermissionsUpdate(): RootPermissionsInteractor {
        pluginOf(rootNode, RootDashboardInteractor::class.java)!!.backstack.push(PermissionsUpdating(TITLE, SUBTITLE, false))
        val root = pluginOf(rootNode, RootPermissionsInteractor::class.java)!!
        root.backstack.subscribe { places += it.last().configuration }
        return root
    }

    @Test
    fun anApprovalLeavesTheRootOnTheNotRegisteredScreenWhoseButtonChecksAgain() {
        val activity = onTheDashboard("1470")
        val root = activity.openPermissionsUpdate()

        val waiting = WaitingScreen(TITLE, SUBTITLE, R.raw.animated_double_arrow, 30L, false)
        waitFor { root.backstack.active.configuration == DefaultWaitingState }
        assertEquals(listOf(InitialConfiguration, waiting, DefaultWaitingState), places)
        waitFor { activity.findViewById<TextView>(R.id.subtitle)?.isShown == true }
        assertEquals(activity.getString(R.string.user_is_not_registered_subtitle), activity.findViewById<TextView>(R.id.subtitle).text.toString())

        places.clear()
        activity.findViewById<View>(R.id.button).performClick()
        waitFor { places.size >= 2 && root.backstack.active.configuration == DefaultWaitingState }
        assertEquals(listOf(waiting, DefaultWaitingState), places)
    }

    @Test
    fun aRefusalClosesTheWaitingScreenAndShowsTheError() {
        backend.state.accountByPhone(PHONE)!!.permissionsBound = false
        val activity = onTheDashboard("1470")
        val root = activity.openPermissionsUpdate()

        waitFor { activity.findViewById<View>(R.id.NotificationBanner) != null }
        assertEquals(InitialConfiguration, root.backstack.active.configuration)
        assertEquals(WaitingScreen(TITLE, SUBTITLE, R.raw.animated_double_arrow, 30L, false), places[1])
    }

    @Test
    fun aProfileUpdateWithEveryPermissionInPlaceShowsTheAllPermissionsScreen() {
        val activity = onTheDashboard("1470")
        val root = activity.openPermissionsUpdate()
        waitFor { root.backstack.active.configuration == DefaultWaitingState }

        // The tax service's profile update, as the root's socket handler hands it on: the permissions are listed again, all there.
        root.feature.accept(app.nav.Forward.instance)
        val subtitle = activity.getString(R.string.user_has_all_permissions_subtitle)
        waitFor { root.backstack.active.configuration == AllPermissionsConfiguration && activity.window.decorView.textView(subtitle)?.isShown == true }

        (activity.window.decorView.textView(subtitle)!!.parent as View).findViewById<View>(R.id.button).performClick()
        waitFor { root.backstack.active.configuration == DefaultWaitingState }
    }

    private companion object {
        const val PHONE = "79001250044"
        const val TITLE = R.string.permissions_updating_waiting_screen_title_waiting_for_registration_in_fns
        const val SUBTITLE = R.string.permissions_updating_waiting_screen_subtitle_waiting_for_registration_in_fns
    }
}
