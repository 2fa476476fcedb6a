/*
 * Builds the address-input node tree from BuildParams whose payload must be a Payload. It creates
 * a backstack starting on the main address screen, an AddressBuilder given that backstack and
 * three screen suppliers, and a RootAddressInputNode, all wrapped in one ChildNode. The
 * ActionsRibNews fields are the shared channels between them: each screen supplier gets its news
 * stream and the node subscribes to the same instances. mainAddressInputScreenActionsConsumer goes
 * to both the main screen supplier and the node, so the node can push results back into that
 * screen.
 */
package address2

import app.bytes.ComponentFactoryProvider
import app.download.BuildParams
import app.edo.signing.AddressBuilderProvider
import app.model.ChildNode
import app.payload.RibBuilder as ChatHelpers
import app.news.NewsConsumer
import documents.injection.ScreenComponentSupplier
import app.model.ChildNode as ComponentNode
import app.relay.ActionsRibNews
import app.backstack.Backstack
import address2.MainAddressInputScreen as AllPermissionsConfiguration
import address2.AddressBuilder as DecorationUpdateScope

class RootAddressInputBuilder(
    private val onboardingComponentFactoryProvider: ComponentFactoryProvider,
    private val ribNewsConsumer: NewsConsumer,
) : ChatHelpers() {
    /**
     * These are created once per builder, so repeated build calls on one builder reuse the same
     * four streams.
     */
    val mainAddressInputScreenNewsObservable: ActionsRibNews = ActionsRibNews.create()
    val mainAddressInputScreenActionsConsumer: ActionsRibNews = ActionsRibNews.create()
    val searchAddressScreenNewsObservable: ActionsRibNews = ActionsRibNews.create()
    val manualAddressInputScreenNewsObservable: ActionsRibNews = ActionsRibNews.create()

    override fun build(buildParams: BuildParams): ComponentNode {
        // Any other payload type throws ClassCastException here.
        val payload = buildParams.payload as Payload
        val stack = Backstack(
            AllPermissionsConfiguration(
                profile = payload.profile,
                stepNumber = payload.stepNumber,
                stepsCount = payload.stepsCount
            ),
            buildParams
        )
        // The one stack instance goes to both the AddressBuilder and the node, so configurations
        // the node sets or pops act on the stack the AddressBuilder was given.
        val modules = listOf(
            DecorationUpdateScope(
                buildParams,
                stack,
                ScreenComponentSupplier(
                    onboardingComponentFactoryProvider,
                    mainAddressInputScreenNewsObservable,
                    mainAddressInputScreenActionsConsumer,
                    6
                ),
                AddressBuilderProvider(
                    onboardingComponentFactoryProvider,
                    searchAddressScreenNewsObservable,
                    12
                ),
                AddressBuilderProvider(
                    onboardingComponentFactoryProvider,
                    manualAddressInputScreenNewsObservable,
                    13
                )
            ),
            RootAddressInputNode(
                stack,
                mainAddressInputScreenNewsObservable,
                searchAddressScreenNewsObservable,
                manualAddressInputScreenNewsObservable,
                ribNewsConsumer,
                mainAddressInputScreenActionsConsumer,
                buildParams,
                onboardingComponentFactoryProvider
            )
        )
        return ChildNode(
            buildParams,
            null,
            modules,
            "RootAddressInputBuilder",
            false
        )
    }
}
