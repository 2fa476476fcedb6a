package loading

import app.bridge.LoadingView
import app.download.BuildParams
import app.model.ChildNode
import app.payload.RibBuilder
import ui.host.RibHost
import app.model.ChildNode as ComponentNode

/**
 * Builds the loading layout: a screen without children whose view is the full-screen
 * [LoadingView]. Routers show it while the screen they route to is not known yet; the payload
 * they pass (a flag) is not read by the view.
 */
class LoadingLayoutBuilder : RibBuilder() {

    override fun build(buildParams: BuildParams): ComponentNode =
        ChildNode(
            buildParams,
            RibHost { parent -> LoadingView(parent) },
            emptyList(),
            "LoadingLayoutBuilder"
        )
}
