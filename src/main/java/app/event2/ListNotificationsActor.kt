/*
 * Turns each notifications action into a stream of effects for the current state. Load and refresh
 * fetch the list on RxJava's io scheduler and map success and failure through LoadResultMapper;
 * the two differ only in the silent flag. Selecting a notification looks it up in a loaded list
 * and passes on NotificationReceivedEffect. For an unread notification it also sends a read
 * request, whose ReloadEffect ResultEffectMapper turns into a silent refresh.
 */
package app.event2

import loading.state.LoadingSuccess
import app.repository.NotificationsRepository
import threading.MainThreadObservables as RxSupport
import threading.MainThreadObservables as ObservableSchedulers
import app.flags2.NotificationList
import app.tags.Tagged
import fns.FnsChecksRepository
import io.reactivex.schedulers.Schedulers
import io.reactivex.Observable

internal class ListNotificationsActor(
    fnsServiceRepository: FnsChecksRepository,
) : (NotificationsState, NotificationsAction) -> z9.k_2<*>, Tagged {

    override fun getTag() = "ListNotificationsActor"

    /**
     * The FnsChecksRepository argument can be assigned here only because it is a
     * NotificationsRepository, and the list and read calls go through that type.
     */
    private val fnsServiceRepository: NotificationsRepository =
        fnsServiceRepository

    /**
     * For a silent load, the subscription lambda gives null instead of SubscriptionEffect, which
     * is the effect StateReducer turns into a Loading state.
     */
    private fun loadNotifications(silent: Boolean): z9.k_2<*> {
        val loading = fnsServiceRepository.getListNotifications()
            .subscribeOn(Schedulers.io())

        // The last argument selects the operator: 0 maps items, 1 maps an error to an item
        val effects = la.p0_2(
            la.p0_2(loading, LoadResultMapper(this, silent, 0), 0),
            LoadResultMapper(this, silent, 1),
            1
        )

        return ObservableSchedulers.observeOnMain(
            com.bumptech.glide.b.F(effects) { disposable ->
                if (silent) null else SubscriptionEffect(disposable)
            },
            "observeOn(...)"
        )
    }

    /**
     * Refresh passes silent = true, so LoadResultMapper marks failures silent and results as
     * reset, and UiEffectMapper then gives no ShowErrorAction and no ScrollEvent.
     */
    override operator fun invoke(
        state: NotificationsState,
        action: NotificationsAction,
    ): z9.k_2<*> =
        when (action) {
            is LoadNotificationsWish -> loadNotifications(
                silent = false
            )

            is RefreshNotificationsWish -> loadNotifications(
                silent = true
            )

            is SelectNotification -> {
                val loadingResult = state.listNotificationsLoadingResult
                // Selection needs a loaded list; before that, or when no id matches, la.u_2.d is
                // returned. The cast assumes a success always holds a NotificationList.
                val selected = if (loadingResult is LoadingSuccess) {
                    (loadingResult.result as NotificationList)
                        .notifications
                        .firstOrNull {
                            it.id == action.idNotification
                        }
                } else null

                selected
                    ?.let { notification ->
                        val untoggleObservable = Observable.just(
                            NotificationReceivedEffect(
                                notification = notification
                            )
                        )

                        // Only unread notifications cause a read request; for a read one, la.u_2.d
                        // takes the place of the read stream.
                        val toggleObservable = if (notification.isUnread) {
                            val readCompletable = fnsServiceRepository
                                .readNotification(action.idNotification)
                                .subscribeOn(Schedulers.io())
                            val readEffects = ha.m_2(readCompletable, null, ReloadEffect, 0).e()
                            RxSupport.observeOnMain(
                                la.p0_2(readEffects, { TapEvent.INSTANCE }, 1),
                                "observeOn(...)"
                            )
                        } else la.u_2.d

                        // NotificationReceivedEffect is passed first, ahead of the read stream.
                        z9.k_2.concat(untoggleObservable, toggleObservable)
                    }
                    ?: la.u_2.d
            }
        }
}
