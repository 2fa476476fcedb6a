/*
 * Turns each route on the notifications root's back stack into a child plugin that builds its
 * screen.
 */
package app.notifications3

import app.adapter.NotificationParcel
import app.adapter.RibViewerNotificationProvider
import app.backstack.Backstack
import app.dashboard.notifications.RibListNotificationsBuilder
import app.download.BuildParams
import app.plugin.Plugin
import app.router.BaseRouterBuilder
import app.routing.Routing
import javax.inject.Provider
import rib.build.BuildContext
import rib.plugin.createRibChildPlugin

/**
 * Shows the notifications root's back stack: the list at its bottom, a notification's viewer
 * pushed over it.
 */
internal class NotificationsRouter(
    buildParams: BuildParams,
    routingSource: Backstack,
    private val listNotificationsBuilderProvider: Provider<RibListNotificationsBuilder>,
    private val viewerNotificationBuilderProvider: Provider<RibViewerNotificationProvider>,
) : BaseRouterBuilder(buildParams, routingSource) {

    /**
     * The cast assumes every configuration is a NotificationsScreen; any other kind throws
     * ClassCastException. Because the class is sealed, the when needs no else branch. Each plugin
     * takes a new builder from its provider. The viewer gets the route's notification wrapped in
     * NotificationParcel, and the list always gets NotificationsPayload.
     */
    override fun createPlugin(routing: Routing): Plugin = when (val route = routing.configuration as NotificationsScreen) {
        is NotificationsList -> createRibChildPlugin { context: BuildContext ->
            listNotificationsBuilderProvider.get().build(context, NotificationsPayload)
        }
        is NotificationViewer -> createRibChildPlugin { context: BuildContext ->
            viewerNotificationBuilderProvider.get().build(context, NotificationParcel(route.notification))
        }
    }
}
