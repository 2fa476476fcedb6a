package app.pin

import app.di3.MessagingHolder
import app.di3.ScopedInstance
import app.download.BuildParams
import app.model.ChildNode
import app.news.NewsConsumer
import app.payload.RibBuilder
import pin.setup.SetupPinNode
import pinsetup.PinSetupViewFactory

/**
 * Builds the PIN setup screen for a [SecretRequest] payload: its view and one [SetupPinNode] over the
 * profile scope's services, telling [newsConsumer] when the PIN is set.
 */
class SetupPinBuilder(
    private val profileScope: ScopedInstance,
    private val childRibs: MessagingHolder,
    private val newsConsumer: NewsConsumer,
) : RibBuilder() {

    override fun build(buildParams: BuildParams): ChildNode {
        val payload = buildParams.payload as SecretRequest
        return ChildNode(
            buildParams,
            PinSetupViewFactory(payload),
            listOf(SetupPinNode(buildParams, profileScope, newsConsumer)),
            RIB_NAME,
            true
        )
    }

    private companion object {
        const val RIB_NAME = "RibSetupPinBuilder"
    }
}
