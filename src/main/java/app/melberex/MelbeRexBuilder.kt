package app.melberex

import app.bytes.ComponentFactoryProvider
import app.download.BuildParams
import app.model.ChildNode
import app.payload.RibBuilder as ChatHelpers
import children.ChildrenFactory
import io.reactivex.functions.Consumer as NewsConsumer
import app.model.ChildNode as ComponentNode
import app.observable.ActionsObservable
import relay.RibRelay
import rib.RibUtils

internal class MelbeRexBuilder(
        private val dashboardComponentFactoryProvider: ComponentFactoryProvider,
        ribMelbeRexNewsConsumer: RibRelay<MelbeRexState>,
        ribActionsObservable: RibRelay<FeatureEvent>
) : ChatHelpers() {

    /**
     * The relays are kept under their narrower consumer and observable types, so the node uses
     * only the side it needs.
     */
    private val ribNewsConsumer: NewsConsumer<MelbeRexState> = ribMelbeRexNewsConsumer

    private val actionsObservable: ActionsObservable = ribActionsObservable

    override fun build(buildParams: BuildParams): ComponentNode {

        // Every build call creates a new MelbeRexNode, so separate builds never share a
        // feature.
        return ChildNode(
                buildParams,
                RibUtils.resolveParams(buildParams, "buildParams", 12),
                ChildrenFactory.create(MelbeRexNode(
                        buildParams,
                        dashboardComponentFactoryProvider,
                        ribNewsConsumer,
                        actionsObservable
                )),
                "RibMelbeRexBuilder",
                true
        )
    }
}
