/*
 * Makes a real notification by creating a check through the FNS repository. It then shows the
 * notifications list in a bare activity, wired with two bindings: view to feature, and feature to
 * view. The test reads the first row's title, source and date text and its badge, then taps the
 * row. It follows the feature's news and the adapter's list until the item is read, and finally
 * asks the server again.
 */
package notifications

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ContextThemeWrapper
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.chat.util.formatDateTime
import app.event2.NotificationResult
import app.event2.NotificationsState
import app.event2.notificationsFeature
import app.event2.ShowNotificationAction
import app.flags2.ServiceItem
import app.notifications.NotificationsAdapter
import app.notifications2.NotificationsView
import com.badoo.mvicore.binder.Binder
import com.badoo.mvicore.binder.using
import fns.FnsChecksRepository
import fns.FnsServiceApi
import io.reactivex.Observable
import java.math.BigDecimal
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.selnotix.sol.R
import server.BackendServer
import server.signInSelfEmployed
import ui.host.ChatEventSource
import org.junit.Rule
import rx.RxTrampolines
import ui.laidOut

/**
 * The notifications list on the screen: the first commit's view, adapter and mappers bound
 * to the notifications feature as RibListNotificationsInteractor binds them, against the backend
 * stand-in. Each notification is a row with its title, source and date and an unread badge; a tap
 * opens it through the feature, which marks it read, and the row loses its badge.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NotificationsListViewTest {
    private val backend = BackendServer()


    @get:Rule
    val rx = RxTrampolines()

    @After
    fun stop() {
        backend.shutdown()
    }

    /**
     * Looks the RecyclerView up again and lays it out, so the rows read afterwards reflect the
     * latest list.
     */
    private fun rowsOf(view: NotificationsView): RecyclerView =
        view.view.findViewById<RecyclerView>(R.id.notificationsRecycler).laidOut()

    @Test
    fun eachNotificationIsARowAndATapOpensItAndClearsItsBadge() {
        val repository = FnsChecksRepository(
            backend.signInSelfEmployed("79123456783", "device-4").createApi(FnsServiceApi::class.java)
        )
        // One check for an individual client leaves exactly one notification, which single()
        // requires. A second notification would make single() throw.
        repository.createCheck("Individual", "Иван", null, null, listOf(ServiceItem("Уборка", BigDecimal("1500"))))
            .blockingFirst()
        val notification = repository.getListNotifications().blockingFirst().notifications.single()

        // The feature uses the same repository, so its list reads and the mark-as-read go to the
        // same signed-in account.
        val feature = notificationsFeature(repository)
        val news = ArrayList<NotificationResult>()
        Observable.wrap(feature.news).subscribe { news.add(it) }

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The view and the item mapper get this themed context, not the bare activity.
        val context = ContextThemeWrapper(activity, R.style.Theme_Blanc)
        val host = FrameLayout(context)
        activity.setContentView(host)
        // Here the ChatEventSource only supplies the host ViewGroup.
        val view = NotificationsView(object : ChatEventSource {
            override val view: ViewGroup = host
        })
        host.addView(view.view)
        // UI events become feature wishes through UiEventMapper. Each state becomes list items
        // through NotificationItemMapper, which uses the context for the row texts.
        Binder().apply {
            bind((view to feature) using UiEventMapper())
            bind((feature to view) using NotificationItemMapper(context))
        }

        val row = rowsOf(view).getChildAt(0)
        assertEquals(notification.title, row.findViewById<TextView>(R.id.notificationTitle).text.toString())
        // The expected text is built by calling formatDateTime on the same date, so the assertion
        // does not depend on the date format.
        assertEquals(
            "ФНС, " + formatDateTime(notification.date),
            row.findViewById<TextView>(R.id.notificationSourceAndDate).text.toString()
        )
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.badgeIcon).visibility)

        row.performClick()

        // The tap yields exactly one ShowNotificationAction, and it carries the tapped
        // notification's id.
        assertEquals(notification.id, news.filterIsInstance<ShowNotificationAction>().single().notification.id)
        // the list differ works off the main thread: wait for the refreshed rows to be handed over
        val adapter = rowsOf(view).adapter as NotificationsAdapter
        // The deadline is 5000 ms. Each round sleeps 20 ms and then drains the main looper. The
        // loop stops as soon as the single item is no longer unread.
        val until = System.currentTimeMillis() + 5000
        while (adapter.currentList.single().unread && System.currentTimeMillis() < until) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        val badge = rowsOf(view).getChildAt(0).findViewById<View>(R.id.badgeIcon)
        assertEquals(View.GONE, badge.visibility)
        // Reading the list again shows no unread notification, so the read mark reached the server
        // and not only the view.
        assertTrue(repository.getListNotifications().blockingFirst().notifications.none { it.isUnread })
    }
}
