package app.pin

import app.backstack.Backstack
import app.core.RoutingBuilder
import app.di3.MessagingHolder
import app.di3.ScopedInstance
import app.download.BuildParams
import app.model.ChildNode
import app.news.NewsConsumer
import app.payload.RibBuilder
import app.pinhash.BiometricBuilderProvider
import io.reactivex.subjects.PublishSubject
import pin.setup.SetupPinNode
import pinsetup.PinSetupViewFactory
import setuppin.EmptySetupPinItem

/**
 * Builds the PIN setup screen for a [SecretRequest] payload: its view, one [SetupPinNode] over the
 * profile scope's services, telling [newsConsumer] when the PIN is set, and its router
 * ([RoutingBuilder] kind 2) over its own back stack: the PIN input, then the biometric prompt that
 * encrypts the new PIN's hash, whose results go back to the node.
 */
class SetupPinBuilder(
    private val profileScope: ScopedInstance,
    val childRibs: MessagingHolder,
    private val newsConsumer: NewsConsumer,
) : RibBuilder() {

    /** The biometric prompt's results, one stream for the nodes and routers built here. */
    private val biometricNews = PublishSubject.create<Any>()

    override fun build(buildParams: BuildParams): ChildNode {
        val payload = buildParams.payload as SecretRequest
        val backstack = Backstack(EmptySetupPinItem, buildParams)
        return ChildNode(
            buildParams,
            PinSetupViewFactory(payload),
            listOf(
                SetupPinNode(buildParams, profileScope, newsConsumer, backstack, biometricNews),
                RoutingBuilder(buildParams, backstack, BiometricBuilderProvider(5, this, biometricNews), 2),
            ),
            RIB_NAME,
            true
        )
    }

    private companion object {
        const val RIB_NAME = "RibSetupPinBuilder"
    }
}
