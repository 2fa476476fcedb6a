/*
 * Builds the notification viewer node. The host creates a NotificationViewerView from the parent
 * and the build payload, and the node also receives a list holding the shared-state helper and a
 * DataAdapter for the same build params.
 */
package app.adapter

import app.download.BuildParams
import notification.viewer.NotificationViewerView
import ui.host.RibHost
import app.model.ChildNode
import app.model.ChildNode as ComponentNode
import state.SharedState
import app.payload.RibBuilder as ChatHelpers

class RibViewerNotificationProvider : ChatHelpers() {

    /**
     * Created once per provider, so every node this provider builds receives the same SharedState
     * object.
     */
    val helper = SharedState()

    override fun build(buildParams: BuildParams): ComponentNode =

            ChildNode(buildParams,
                    RibHost { parent -> NotificationViewerView(parent, buildParams.payload as NotificationParcel) },
                    listOf(
                            helper,
                            DataAdapter(buildParams)
                    ),
                    "RibViewerNotificationBuilder",
                    true)

}
