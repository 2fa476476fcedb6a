package app.notifications3

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.backstack.Backstack
import app.binder.Binders
import app.dashboard.notifications.DashboardHostNavigateBack
import app.dashboard.notifications.ErrorNotificationEvent
import app.dashboard.notifications.NotificationEvent
import app.dashboard.notifications.SettingsEvent
import app.download.BuildParams
import app.model.BaseRib
import app.news.NewsConsumer
import app.observable.ActionsObservable
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * The notifications root's logic: a notification picked in the list opens its viewer; back while
 * the list loads, or a failure, ends the root for the dashboard container, and the root closing
 * tells the dashboard to count its unread notifications again (reading one marks it read).
 */
internal class RootNotificationsInteractor(
    buildParams: BuildParams,
    val backstack: Backstack,
    private val listNotificationsNews: ActionsObservable,
    private val dashboardNewsConsumer: NewsConsumer,
) : BaseRib(buildParams) {

    /** What the list reports (SettingsEvent), turned into the root's moves. */
    val listNewsConsumer = object : NewsConsumer {
        override fun accept(news: Any) {
            when (val event = news as SettingsEvent) {
                is NotificationEvent -> backstack.push(NotificationViewer(event.notification))
                is DashboardHostNavigateBack -> dashboardNewsConsumer.accept(Completed)
                is ErrorNotificationEvent -> dashboardNewsConsumer.accept(Failure(event.cause))
            }
        }
    }

    override fun attach(nodeLifecycle: LifecycleRegistry) {
        Binders.createBinder(nodeLifecycle).bind(listNotificationsNews to listNewsConsumer)
        // Posted: the container takes this root down before it brings the dashboard back, and the
        // dashboard hears its actions only while its view is up.
        nodeLifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                AndroidSchedulers.mainThread().scheduleDirect { dashboardNewsConsumer.accept(Dismissed) }
            }
        })
    }
}
