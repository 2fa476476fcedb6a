package solvavel

import app.model.ChildNode as ComponentNode
import helpers.PlaceHelpers
import app.model.ChildNode
import app.download.BuildParams
import state.SharedState

class UnderageUserRibBuilder : PlaceHelpers() {

    /**
     * There is one SharedState per builder instance, passed to each node it builds, so those nodes
     * share it.
     */
    val sharedState = SharedState()

    override fun build(buildParams: BuildParams): ComponentNode =
        ChildNode(
            buildParams,
            SolvaVel(SolvaVel.REFUSAL_BY_UNDERAGE_USER),
            listOf(sharedState),
            "UnderageUserBuilder",
            true
        )

}
