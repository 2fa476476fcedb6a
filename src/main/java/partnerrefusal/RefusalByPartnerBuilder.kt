package partnerrefusal

import app.download.BuildParams
import app.model.ChildNode
import app.payload.RibBuilder
import refusal2.RefusalByPartnerView
import state.SharedState
import ui.host.RibHost
import app.model.ChildNode as ComponentNode

/**
 * Builds the partner bank's refusal screen of the onboarding: a screen without children whose view
 * is [RefusalByPartnerView]; its payload ([RefusalByPartnerParams]) carries nothing.
 */
class RefusalByPartnerBuilder : RibBuilder() {

    /** One per builder, shared by every node it builds (as the underage user's refusal does). */
    val sharedState = SharedState()

    override fun build(buildParams: BuildParams): ComponentNode =
        ChildNode(
            buildParams,
            RibHost { parent -> RefusalByPartnerView(parent) },
            listOf(sharedState),
            "RefusalByPartnerBuilder",
            true
        )
}
