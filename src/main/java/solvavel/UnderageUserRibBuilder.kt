/*
 * Builds the child node for the refusal-by-underage-user screen. build combines the given
 * BuildParams, a RibHost that creates RefusalByUnderageUserView, and this builder's single
 * SharedState into a ChildNode, reusing that same SharedState instance on every call.
 */
package solvavel

import app.model.ChildNode as ComponentNode
import app.payload.RibBuilder as PlaceHelpers
import app.underage.view.RefusalByUnderageUserView
import ui.host.RibHost
import app.model.ChildNode
import app.download.BuildParams
import state.SharedState

class UnderageUserRibBuilder : PlaceHelpers() {

    val sharedState = SharedState()

    override fun build(buildParams: BuildParams): ComponentNode =
        ChildNode(
            buildParams,
            RibHost { parent -> RefusalByUnderageUserView(parent) },
            listOf(sharedState),
            "UnderageUserBuilder",
            true
        )

}
