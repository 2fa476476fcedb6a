package app.adapter

import app.download.BuildParams
import app.email.RibBuilderFactory
import app.model.ChildNode
import app.model.ChildNode as ComponentNode
import state.SharedState
import app.payload.RibBuilder as ChatHelpers

class RibViewerNotificationProvider : ChatHelpers() {

    /**
     * One SharedState instance is created per provider and passed to every node this provider
     * instance builds.
     */
    val helper = SharedState()

    override fun build(buildParams: BuildParams): ComponentNode =

            ChildNode(buildParams,
                    builder = RibBuilderFactory(buildParams, 1),
                    modules = listOf(
                            helper,
                            DataAdapter(buildParams)
                    ),
                    tag = "RibViewerNotificationBuilder",
                    true)

}
