package app.notifications3

import ui.textView
import ui.row
import dashboard.rib.pinSessionOf
import dashboard.rib.onTheDashboard
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dashboard2.NotificationsRoute
import app.dashboard2.RootDashboardInteractor
import app.flags2.ServiceItem
import fns.FnsChecksRepository
import fns.FnsServiceApi
import java.math.BigDecimal
import looper.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import registration2.pluginOf
import ru.mirorio.business.GoogleApp
import ru.selnotix.sol.R
import server.BackendServer
import server.signInSelfEmployed

/**
 * From the start: a registered user with one unread tax-service notification (a receipt was
 * made) signs in with the PIN; the dashboard's notifications card counts it and opens the
 * notifications root (RootNotificationsBuilder, joined to the dashboard container), whose list
 * shows it; a tap opens its viewer and marks it read on the server; the root closed, the dashboard
 * card counts no unread notification.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = GoogleApp::class, qualifiers = "w400dp-h2000dp")
class NotificationsStartTest {

    private val backend = BackendServer()
    private lateinit var checks: FnsChecksRepository

    @Before
    fun start() {
        backend.start()
        checks = FnsChecksRepository(backend.signInSelfEmployed(PHONE, "device-43").createApi(FnsServiceApi::class.java))
        checks.createCheck("Individual", "Иван", null, null, listOf(ServiceItem("Уборка", BigDecimal("1500")))).blockingFirst()
        pinSessionOf(backend, PHONE, "2468")
    }

    @After
    fun stop() = backend.shutdown()

    @Test
    fun theDashboardOpensANotificationWhichIsThenReadAndNoLongerCounted() {
        val activity = onTheDashboard("2468")

        val unread = activity.resources.getQuantityString(R.plurals.dashboard_item_subtitle_notifications_unread, 1, 1)
        waitFor { activity.window.decorView.textView(unread) != null }
        activity.window.decorView.textView(unread)!!.row().performClick()

        waitFor { activity.findViewById<RecyclerView>(R.id.notificationsRecycler)?.textView("Чек сформирован") != null }
        activity.findViewById<RecyclerView>(R.id.notificationsRecycler).textView("Чек сформирован")!!.row().performClick()

        waitFor { activity.findViewById<TextView>(R.id.notificationTitle)?.isShown == true }
        assertEquals("Чек сформирован", activity.findViewById<TextView>(R.id.notificationTitle).text.toString())
        waitFor { !checks.getListNotifications().blockingFirst().notifications.single().isUnread }

        // Back goes from the viewer to the list, then from the list to the dashboard, whose
        // cards show again and count no unread notification.
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor { activity.findViewById<View>(R.id.notificationsRecycler)?.isShown == true }
        val container = pluginOf(activity.rootNode, RootDashboardInteractor::class.java)!!
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor { container.backstack.active.configuration != NotificationsRoute }
        waitFor {
            activity.findViewById<RecyclerView>(R.id.dashboardRecycler).childCount > 0 &&
                activity.window.decorView.textView(unread) == null
        }
        assertEquals(0, checks.getUnreadCount().blockingFirst())
    }

    private companion object {
        const val PHONE = "79001250043"
    }
}
