/*
 * Builds the taxes root node around one backstack that starts at AllPermissionsConfiguration. A
 * TaxesRouter and a TaxesRib share that backstack: the rib sets routes and the router turns each
 * route into a child plugin. Two relays connect the screen child and the rib. The screen's
 * supplier receives both relays, while the rib listens on the news relay and publishes to the
 * actions relay. Events meant for the parent go out through braroLinNewsConsumer.
 */
package taxes

import app.backstack.Backstack
import app.bankaccount.routing.ChildRibSupplier
import app.bytes.ComponentFactoryProvider
import app.payload.RibBuilder as ChatHelpers
import app.di3.EdoRibBuilder
import app.download.BuildParams
import app.model.ChildNode
import app.navigation.RootChildRibProvider
import app.news.NewsConsumer
import app.relay.ActionsRibNews
import app.model.ChildNode as ComponentNode
import documents.injection.ScreenComponentSupplier

class RootTaxesRibBuilder(
    private val dashboardComponentFactoryProvider: ComponentFactoryProvider,
    private val rootDashboardChildRibs: EdoRibBuilder,
    private val braroLinNewsConsumer: NewsConsumer,
    private val dashboardActionsConsumer: NewsConsumer,
) : ChatHelpers() {

    /**
     * These relays are created once per builder, not once per build, so every node this builder
     * makes shares the same two relays.
     */
    private val taxesScreenNewsRelay = ActionsRibNews.create()
    private val taxesScreenActionsRelay = ActionsRibNews.create()

    override fun build(buildParams: BuildParams): ComponentNode {
        // The router and the rib receive this same instance, so a configuration the rib sets is
        // the one the router renders. The first route, AllPermissionsConfiguration, appears as a
        // bottom sheet.
        val backstack = Backstack(AllPermissionsConfiguration, buildParams)

        return ChildNode(
            buildParams = buildParams,
            null,
            listOfNotNull(
                TaxesRouter(
                    buildParams = buildParams,
                    routingSource = backstack,
                    loadingLayoutBuilderProvider = RootChildRibProvider(rootDashboardChildRibs, 8),
                    braroLinBuilderProvider = ScreenComponentSupplier(
                        dashboardComponentFactoryProvider,
                        taxesScreenNewsRelay,
                        taxesScreenActionsRelay,
                        5,
                    ),
                    ribPermissionsBuilderProvider = ChildRibSupplier(
                        dashboardComponentFactoryProvider,
                        rootDashboardChildRibs,
                        dashboardActionsConsumer,
                        6,
                    )
                ),
                TaxesRib(
                    backstack = backstack,
                    taxesScreenNewsObservable = taxesScreenNewsRelay,
                    braroLinNewsConsumer = braroLinNewsConsumer,
                    taxesScreenActionsConsumer = taxesScreenActionsRelay,
                    buildParams = buildParams,
                    dashboardComponentFactoryProvider = dashboardComponentFactoryProvider
                )
            ),
            "RibRootTaxesBuilder",
            false,
        )
    }
}
