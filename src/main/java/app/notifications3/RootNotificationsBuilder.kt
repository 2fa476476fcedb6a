package app.notifications3

import app.adapter.RibViewerNotificationProvider
import app.backstack.Backstack
import app.bytes.ComponentFactoryProvider
import app.dashboard.notifications.RibListNotificationsBuilder
import app.di3.EdoRibBuilder
import app.download.BuildParams
import app.model.ChildNode
import app.news.NewsConsumer
import app.payload.RibBuilder
import app.relay.ActionsRibNews
import javax.inject.Provider

/**
 * Builds the tax-service notifications root that the dashboard container opens: its router (the
 * list, a notification's viewer) and its interactor share one back stack, and the list's news go
 * to the interactor through one relay; what the root comes to goes to [dashboardNewsConsumer]
 * (a [NotificationResult]).
 */
class RootNotificationsBuilder(
    private val dashboardComponentFactoryProvider: ComponentFactoryProvider,
    @Suppress("UNUSED_PARAMETER") rootDashboardChildRibs: EdoRibBuilder,
    private val dashboardNewsConsumer: NewsConsumer,
) : RibBuilder() {

    /** The list's news: its builder publishes to it, the root's interactor listens. */
    val listNotificationsNews: ActionsRibNews = ActionsRibNews.create()

    override fun build(buildParams: BuildParams): ChildNode {
        val backstack = Backstack(NotificationsList, buildParams)
        return ChildNode(
            buildParams,
            null,
            listOf(
                NotificationsRouter(
                    buildParams,
                    backstack,
                    Provider { RibListNotificationsBuilder(dashboardComponentFactoryProvider, listNotificationsNews) },
                    Provider { RibViewerNotificationProvider() },
                ),
                RootNotificationsInteractor(buildParams, backstack, listNotificationsNews, dashboardNewsConsumer),
            ),
            "RibRootNotificationsBuilder",
            false,
        )
    }
}
