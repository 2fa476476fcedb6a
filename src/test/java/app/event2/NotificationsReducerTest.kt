/*
 * Calls StateReducer, UiEffectMapper and ResultEffectMapper directly, with no store or server. It
 * pins down how each effect changes the notifications state, which news it publishes and which
 * follow-up wish it asks for. The mappers take the wish, the effect and the state before it, so
 * the same loaded or failed effect gives different news depending on whether a
 * LoadNotificationsWish or a RefreshNotificationsWish started it. The shared list holds a single
 * unread notification.
 */
package app.event2

import app.flags2.Notification
import app.flags2.NotificationList
import io.reactivex.disposables.Disposables
import java.util.Calendar
import loading.state.Loading
import loading.state.LoadingFailed
import loading.state.LoadingSuccess
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The tax-service notifications list's rules, through the first commit's reducer and mappers: a
 * visible load shows progress and news, a silent refresh (after a read mark) keeps the old list
 * and shows no error, and a read mark asks for that silent refresh.
 */
class NotificationsReducerTest {

    private val reducer = StateReducer()
    private val news = UiEffectMapper()
    private val followUps = ResultEffectMapper()

    private val list = NotificationList(
        arrayListOf(Notification("n1", "Чек принят", Calendar.getInstance(), "Текст", isUnread = true))
    )

    @Test
    fun loadingThenLoadedFillsTheListAndScrollsOnlyOnAVisibleLoad() {
        val empty = NotificationsState(null)
        // An empty disposable is enough, because the reducer only keeps it inside Loading, which
        // the equality check compares.
        val disposable = Disposables.empty()

        val loading = reducer(empty, SubscriptionEffect(disposable))
        assertEquals(Loading(disposable), loading.listNotificationsLoadingResult)
        // A visible load publishes ZoomEvent as soon as it subscribes.
        assertSame(ZoomEvent.INSTANCE, news(LoadNotificationsWish, SubscriptionEffect(disposable), empty))

        val loaded = reducer(loading, NotificationsLoadedEffect(list, reset = false))
        assertEquals(LoadingSuccess(list), loaded.listNotificationsLoadingResult)
        // Under a visible load with reset = false the loaded list publishes ScrollEvent; the same
        // effect under a refresh with reset = true publishes nothing.
        assertSame(ScrollEvent.INSTANCE, news(LoadNotificationsWish, NotificationsLoadedEffect(list, false), loading))
        assertNull(news(RefreshNotificationsWish, NotificationsLoadedEffect(list, true), loading))
    }

    @Test
    fun aFailedSilentRefreshShowsNoErrorButAVisibleOneDoes() {
        val state = NotificationsState(LoadingSuccess(list))
        val cause = IllegalStateException("offline")

        // A failed load replaces the list that was shown with LoadingFailed and keeps the exact
        // cause.
        assertEquals(LoadingFailed(cause), reducer(state, LoadFailedEffect(silent = false, cause = cause)).listNotificationsLoadingResult)
        // The silent flag decides the news: a silent failure publishes nothing, while a visible
        // one publishes ShowErrorAction with the same cause object.
        assertNull(news(RefreshNotificationsWish, LoadFailedEffect(silent = true, cause = cause), state))
        val shown = news(LoadNotificationsWish, LoadFailedEffect(silent = false, cause = cause), state)
        assertTrue(shown is ShowErrorAction && shown.cause === cause)
    }

    @Test
    fun aReadMarkKeepsTheStateAndAsksForASilentRefresh() {
        val state = NotificationsState(LoadingSuccess(list))
        val opened = list.notifications[0]

        // ReloadEffect returns the very same state object, so the old list stays until the refresh
        // arrives.
        assertSame(state, reducer(state, ReloadEffect))
        assertSame(RefreshNotificationsWish, followUps(SelectNotification("n1"), ReloadEffect, state))
        assertSame(FlingEvent.INSTANCE, news(SelectNotification("n1"), ReloadEffect, state))
        val open = news(SelectNotification("n1"), NotificationReceivedEffect(opened), state)
        assertTrue(open is ShowNotificationAction && open.notification == opened)
        // Opening publishes ShowNotificationAction for that item and asks for no follow-up wish,
        // unlike the read mark.
        assertNull(followUps(SelectNotification("n1"), NotificationReceivedEffect(opened), state))
    }
}
