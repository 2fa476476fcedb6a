package refusal

import app.download.BuildParams
import app.model.ChildNode
import app.payload.RibBuilder
import refusal2.RefusalByBankView
import state.SharedState
import ui.host.RibHost
import app.model.ChildNode as ComponentNode

/**
 * Builds the bank's refusal screen of the onboarding: a screen without children whose view is
 * [RefusalByBankView]; its payload ([RefusalInfoParcel]) carries the refusal it lists.
 */
class RefusalByBankBuilder : RibBuilder() {

    /** One per builder, shared by every node it builds (as the partner's refusal does). */
    val sharedState = SharedState()

    override fun build(buildParams: BuildParams): ComponentNode =
        ChildNode(
            buildParams,
            RibHost { parent -> RefusalByBankView(parent, buildParams.payload as RefusalInfoParcel) },
            listOf(sharedState),
            "RefusalByBankBuilder",
            true
        )
}
