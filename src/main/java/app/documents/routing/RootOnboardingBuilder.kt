/*
 * Assembles the root onboarding node by creating one navigation stack per build and handing it to
 * both a router and an interactor, which are returned together inside a ChildNode. The router gets
 * a fixed list of child builders, many wired to event relays that the interactor also receives,
 * linking the two through those shared relays. The relays are fields created once per builder
 * instance, so every node built by the same instance shares them.
 */
package app.documents.routing

import app.model.ChildNode
import app.view.Decor
import documents.injection.ScreenComponentSupplier as ProviderRelaysBuilder
import documents.injection.NewsConsumerSupplier as RelayBuilder
import app.edo.signing.AddressBuilderProvider as ProviderRelayFactory
import app.backstack.Backstack as NavigationStack
import app.documents.routing.DocumentsRouter as RootOnboardingRouter
import app.documents.routing.MessageType as FocusState
import app.documents.routing.OnboardingNode as RootOnboardingInteractor
import app.region.input.LoadingLayoutBuilderProvider
import app.news.NewsConsumer
import app.model.ChildNode as ComponentNode
import app.bytes.ComponentFactoryProvider
import app.di3.MessagingHolder
import app.download.BuildParams
import app.relay.ActionsRibNews

internal class RootOnboardingBuilder(
    private val onboardingComponentFactoryProvider: ComponentFactoryProvider,
    private val rootOnboardingChildRibs: MessagingHolder,
    private val rootOnboardingNewsConsumer: NewsConsumer
) : Decor() {
    /**
     * Each relay passed to both a router child builder and the interactor links them; relay 4 goes
     * only to the router, in the same builder as relay 3.
     */
    private val rootEventRelay1 = ActionsRibNews.create()
    private val rootEventRelay2 = ActionsRibNews.create()
    private val rootEventRelay3 = ActionsRibNews.create()
    private val rootEventRelay4 = ActionsRibNews.create()
    private val rootEventRelay5 = ActionsRibNews.create()
    private val rootEventRelay6 = ActionsRibNews.create()
    private val rootEventRelay7 = ActionsRibNews.create()
    private val rootEventRelay8 = ActionsRibNews.create()
    private val rootEventRelay9 = ActionsRibNews.create()

    override fun build(buildParams: BuildParams): ComponentNode {
        // The same stack instance goes to the router and the interactor, so both share one back
        // stack.
        val navigationStack = NavigationStack(FocusState, buildParams)
        // последний числовой аргумент задаёт вариант фабрики
        val router = RootOnboardingRouter(
            buildParams,
            navigationStack,
            ProviderRelayFactory(onboardingComponentFactoryProvider, rootEventRelay1, 15),
            androidx.camera.core.processing.g_2(onboardingComponentFactoryProvider, rootOnboardingChildRibs, rootEventRelay2, 3),
            ProviderRelaysBuilder(onboardingComponentFactoryProvider, rootEventRelay3, rootEventRelay4, 8),
            ProviderRelayFactory(onboardingComponentFactoryProvider, rootEventRelay5, 18),
            androidx.compose.ui.graphics.colorspace.a_2(3),
            RelayBuilder(rootEventRelay7, 5),
            LoadingLayoutBuilderProvider(rootOnboardingChildRibs, 4),
            androidx.compose.ui.graphics.colorspace.a_2(4),
            androidx.compose.ui.graphics.colorspace.a_2(5),
            RelayBuilder(rootEventRelay6, 6),
            ProviderRelayFactory(onboardingComponentFactoryProvider, rootEventRelay8, 16),
            ProviderRelayFactory(onboardingComponentFactoryProvider, rootEventRelay9, 17)
        )
        // Receives the factory provider and news consumer directly, plus every relay except relay
        // 4, in a fixed positional order.
        val interactor = RootOnboardingInteractor(
            buildParams,
            navigationStack,
            onboardingComponentFactoryProvider,
            rootOnboardingNewsConsumer,
            rootEventRelay1,
            rootEventRelay2,
            rootEventRelay3,
            rootEventRelay5,
            rootEventRelay6,
            rootEventRelay7,
            rootEventRelay8,
            rootEventRelay9
        )
        // The router and interactor are attached as the node's two list entries, tagged with this
        // builder's name.
        return ChildNode(buildParams, null, listOf(router, interactor), "RootOnboardingBuilder", false)
    }
}
