/*
 * Builds the node for the notifications list screen. A host factory creates NotificationsView
 * inside its parent, and one RibListNotificationsInteractor joins that view with the ChildNode
 * built from the same build params.
 */
package app.dashboard.notifications

import app.bytes.ComponentFactoryProvider
import app.download.BuildParams
import app.model.ChildNode
import app.news.NewsConsumer
import app.model.ChildNode as ComponentNode
import app.notifications2.NotificationsView
import ui.host.RibHost
import app.payload.RibBuilder as ChatHelpers

/**
 * Билдер экрана со списком уведомлений
 */
class RibListNotificationsBuilder(
    private val dashboardComponentFactoryProvider: ComponentFactoryProvider,
    private val ribListNotificationsNewsConsumer: NewsConsumer,
) : ChatHelpers() {

    override fun build(buildParams: BuildParams): ComponentNode {
        val viewFactory = RibHost { parent -> NotificationsView(parent) }
        // The interactor gets this builder's news consumer, so the caller decides where back
        // navigation and notification launches are sent.
        val interactors = listOf(
            RibListNotificationsInteractor(buildParams, dashboardComponentFactoryProvider, ribListNotificationsNewsConsumer)
        )
        return ChildNode(buildParams, viewFactory, interactors, "RibListNotificationsBuilder", true)
    }
}
