package app.parcel2

import app.backstack.Backstack
import app.di3.AppComponent
import app.di3.MessagingHolder
import app.di3.ScopedInstance
import app.download.BuildParams
import app.email.RibEmailBuilder
import app.model.ChildNode
import app.auth.model.RibPasswordBuilder
import app.model2.ListPayload
import app.payload.RibBuilder
import app.pin.SetupPinBuilder
import app.relay.ActionsRibNews
import lantanor.LantaNorBuilder

/**
 * Builds the security steps container for a [ListPayload] (the steps to pass, and the user's id as
 * its label): a [SecurityStepsRouter] that shows the current step's screen and a
 * [SecurityStepsInteractor] that moves through the steps and tells [newsConsumer] when they are
 * passed. Its own back stack starts with no step shown.
 */
class SecurityStepsRootBuilder(
    private val authScope: ScopedInstance,
    private val childRibs: MessagingHolder,
    private val newsConsumer: ActionsRibNews,
) : RibBuilder() {

    /** What the PIN setup, password, e-mail and codeword steps tell the container; the rib's own, so each build reuses it. */
    private val setupPinRelay = ActionsRibNews.create()

    override fun build(buildParams: BuildParams): ChildNode {
        val backStack = Backstack(StepRoute(null, null), buildParams)
        val appComponent = childRibs.messagingHandler.d as AppComponent
        return ChildNode(
            buildParams,
            null,
            listOf(
                SecurityStepsRouter(
                    buildParams,
                    backStack,
                    SetupPinBuilder(appComponent.getProfileScope(), MessagingHolder(childRibs.messagingHandler), setupPinRelay),
                    RibPasswordBuilder(authScope, setupPinRelay),
                    RibEmailBuilder(authScope, setupPinRelay),
                    LantaNorBuilder(authScope, setupPinRelay),
                ),
                SecurityStepsInteractor(
                    buildParams,
                    buildParams.payload as ListPayload,
                    backStack,
                    authScope,
                    setupPinRelay,
                    newsConsumer,
                ),
            ),
            RIB_NAME,
            false
        )
    }

    private companion object {
        const val RIB_NAME = "RibSecurityStepsRootBuilder"
    }
}
