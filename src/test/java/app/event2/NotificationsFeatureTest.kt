/*
 * Exercises the notifications feature that notificationsFeature builds over an FnsChecksRepository
 * signed in at a local BackendServer, with RxTrampolines installed so the assertions can run right
 * after each call. Creating a check gives the account its notification. The first test sends
 * SelectNotification through the whole store and reads both the news and the state. The second
 * calls ListNotificationsActor directly to see which effects it emits for a read id and for an
 * unknown id.
 */
package app.event2

import android.app.Application
import app.flags2.NotificationList
import app.flags2.ServiceItem
import fns.FnsChecksRepository
import fns.FnsServiceApi
import io.reactivex.Observable
import java.math.BigDecimal
import loading.state.LoadingSuccess
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.BackendServer
import server.signInSelfEmployed
import org.junit.Rule
import rx.RxTrampolines

/**
 * The tax service's notifications, through the first commit's actor, reducer and mappers
 * joined as the list's interactor joins them, against the backend stand-in: the list loads at
 * start, opening an unread notification shows it, marks it read on the server and refreshes the
 * list silently.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NotificationsFeatureTest {
    private val backend = BackendServer()
    /**
     * Every repository signs in with this phone, so the created check and the listed notifications
     * belong to one account.
     */
    private val phone = "79123456782"


    @get:Rule
    val rx = RxTrampolines()

    @After
    fun stop() {
        backend.shutdown()
    }

    private fun signedInRepository(): FnsChecksRepository =
        FnsChecksRepository(backend.signInSelfEmployed(phone, "device-3").createApi(FnsServiceApi::class.java))

    @Test
    fun openingAnUnreadNotificationShowsItMarksItReadAndRefreshesSilently() {
        val repository = signedInRepository()
        // After this check the list holds one notification, as the single() calls below require.
        repository.createCheck("Individual", "Иван", null, null, listOf(ServiceItem("Уборка", BigDecimal("1500"))))
            .blockingFirst()

        val feature = notificationsFeature(repository)
        val news = ArrayList<NotificationResult>()
        // The subscription comes before any wish, so no ShowNotificationAction is missed.
        Observable.wrap(feature.news).subscribe { news.add(it) }

        // No wait is needed: the bootstrapping LoadRequest has already filled the state with
        // LoadingSuccess by the time the store is built.
        val loaded = (feature.state.listNotificationsLoadingResult as LoadingSuccess).result as NotificationList
        val unread = loaded.notifications.single()
        assertTrue(unread.isUnread)

        // Selecting the unread item has the actor mark it read on the server; the ReloadEffect
        // that follows asks for a silent refresh, whose result replaces the state.
        feature.accept(SelectNotification(unread.id))
        val shown = news.filterIsInstance<ShowNotificationAction>().single()
        assertEquals(unread.id, shown.notification.id)
        // This reads the repository, not the feature, so it proves the read mark reached the
        // server.
        assertFalse(repository.getListNotifications().blockingFirst().notifications.single().isUnread)
        // the silent refresh replaced the list with the read one and showed no error
        val refreshed = (feature.state.listNotificationsLoadingResult as LoadingSuccess).result as NotificationList
        assertFalse(refreshed.notifications.single().isUnread)
        assertTrue(news.none { it is ShowErrorAction })
    }

    @Test
    fun aReadNotificationIsShownWithoutAskingTheServer() {
        val repository = signedInRepository()
        repository.createCheck("Individual", "Иван", null, null, listOf(ServiceItem("Уборка", BigDecimal("1500"))))
            .blockingFirst()
        val read = repository.getListNotifications().blockingFirst().notifications.single()
        repository.readNotification(read.id).blockingAwait()
        // The state is built by hand from the server's list after the read mark, so the actor sees
        // the item already read.
        val state = NotificationsState(LoadingSuccess(repository.getListNotifications().blockingFirst()))

        val effects = Observable.wrap(ListNotificationsActor(repository)(state, SelectNotification(read.id)))
            .toList().blockingGet()
        // A read item gives exactly one effect; it is shown without a read call, so no
        // ReloadEffect follows.
        assertEquals(1, effects.size)
        assertTrue(effects[0] is NotificationReceivedEffect)

        // An id that is not in the state's list gives no effect at all.
        val none = Observable.wrap(ListNotificationsActor(repository)(state, SelectNotification("missing")))
            .toList().blockingGet()
        assertTrue(none.isEmpty())
    }
}
