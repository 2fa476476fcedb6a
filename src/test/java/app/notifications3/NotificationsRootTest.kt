package app.notifications3

import android.app.Application
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.bytes.ComponentFactoryProvider
import app.dashboard.notifications.DashboardHostNavigateBack
import app.dashboard.notifications.ErrorNotificationEvent
import app.dashboard.notifications.NotificationEvent
import app.di3.EdoRibBuilder
import app.download.BuildParams
import app.flags2.Notification
import app.plugin.Plugin
import app.relay.ActionsRibNews
import com.bumptech.glide.c_2
import com.google.firebase.messaging.u_2
import io.reactivex.Observable
import java.io.IOException
import java.util.Calendar
import k2.Customisations
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import rib.build.ActivationMode
import rib.build.BuildContext

/**
 * The notifications root as RootNotificationsBuilder makes it: what the list reports moves the root's back
 * stack or ends the root for the dashboard container, and the root closing tells the container so.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NotificationsRootTest {

    private val toDashboard = ArrayList<Any>()

    private val notification = Notification("n-1", "Чек сформирован", Calendar.getInstance(), "Чек №1 зарегистрирован", true)

    @Test
    fun theListsNewsMoveTheRootAndItsEndsReachTheDashboard() {
        val dashboardNews = ActionsRibNews.create()
        Observable.wrap(dashboardNews).subscribe { toDashboard += it!! }
        val builder = RootNotificationsBuilder(
            object : ComponentFactoryProvider {
                override fun <T> acquire(owner: Any): T = error("the list is not built here")
            },
            EdoRibBuilder(u_2(), ActionsRibNews.create(), ActionsRibNews.create()),
            dashboardNews,
        )
        val context = BuildContext(c_2.Root, ActivationMode.CLIENT, null, Customisations(), { emptyList<Plugin>() })
        val node = builder.build(BuildParams(NotificationsPayload, context))
        val root = node.plugins.filterIsInstance<RootNotificationsInteractor>().single()
        val lifecycle = LifecycleRegistry.createUnsafe(node as LifecycleOwner)
        lifecycle.currentState = Lifecycle.State.CREATED
        root.attach(lifecycle)
        val stack = { root.backstack.elements.map { it.configuration } }

        // A notification picked in the list opens its viewer over the list.
        builder.listNotificationsNews.accept(NotificationEvent(notification))
        assertEquals(listOf(NotificationsList, NotificationViewer(notification)), stack())
        assertEquals(emptyList<Any>(), toDashboard)

        // Back while the list loads ends the root; a failure ends it with its cause.
        builder.listNotificationsNews.accept(DashboardHostNavigateBack)
        assertSame(Completed, toDashboard.single())
        val failure = IOException("no network")
        builder.listNotificationsNews.accept(ErrorNotificationEvent(failure))
        assertSame(failure, (toDashboard.last() as Failure).cause)

        // The root closed: the dashboard counts its unread notifications again.
        lifecycle.currentState = Lifecycle.State.DESTROYED
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(Dismissed, toDashboard.last())
        assertEquals(3, toDashboard.size)
    }
}
