/*
 * Assembles the region input node. One backstack, starting at AllPermissionsConfiguration, is
 * shared between a RegionInputRouter and a RegionInputNode. Two news streams link the builders of
 * the main and search screens to the node's consumers.
 */
package app.region.input

import app.news.NewsConsumer
import app.model.ChildNode
import app.model.ChildNode as ComponentNode
import app.edo.signing.AddressBuilderProvider as BuilderProvider
import app.bytes.ComponentFactoryProvider
import app.plugin.Plugin as Module
import app.di3.MessagingHolder
import app.backstack.Backstack
import app.relay.ActionsRibNews
import app.payload.RibBuilder as BaseBuilder
import app.download.BuildParams

class RootRegionInputBuilder(
    val registrationComponentFactoryProvider: ComponentFactoryProvider,
    val registrationChildRibs: MessagingHolder,
    val newsConsumer: NewsConsumer,
) : BaseBuilder() {

    /**
     * Created once per builder instance, so every node built by the same builder shares these two
     * streams.
     */
    val mainRegionInputScreenNewsObservable: ActionsRibNews = ActionsRibNews.create()
    val searchRegionInputScreenNewsObservable: ActionsRibNews = ActionsRibNews.create()

    override fun build(buildParams: BuildParams): ComponentNode {
        // This initial configuration makes the router open the main region input screen through
        // ScreenRoutingLambda2.
        val backstack = Backstack(AllPermissionsConfiguration, buildParams)

        // The router and the node receive the same backstack instance, so the setConfiguration
        // calls and pops made by the node's consumers are what the router renders.
        return ChildNode(
            buildParams,
            null,
            listOf<Module>(
                RegionInputRouter(
                    buildParams = buildParams,
                    routingSource = backstack,
                    mainRegionInputScreenBuilderProvider = BuilderProvider(
                        registrationComponentFactoryProvider,
                        mainRegionInputScreenNewsObservable,
                        22,
                    ),
                    searchRegionInputScreenBuilderProvider = BuilderProvider(
                        registrationComponentFactoryProvider,
                        searchRegionInputScreenNewsObservable,
                        23,
                    ),
                    loadingLayoutBuilderProvider = LoadingLayoutBuilderProvider(
                        registrationChildRibs,
                        0,
                    )

                ),
                RegionInputNode(
                    backstack = backstack,
                    mainRegionInputScreenNewsObservable = mainRegionInputScreenNewsObservable,
                    searchRegionInputScreenNewsObservable = searchRegionInputScreenNewsObservable,
                    newsConsumer = newsConsumer,
                    buildParams = buildParams,
                    registrationComponentFactoryProvider = registrationComponentFactoryProvider,
                ),
            ),
            "RootRegionInputBuilder",
            false
        )
    }
}
