/*
 * Builds the create-check node: a CreateCheckView host with two children, a BookingRouter and a
 * DashboardNode. The two children share one backstack, which starts at the dashboard
 * configuration. The two relays made here go both to the router's providers and to the dashboard
 * node, which binds consumers to them. The outward consumer given to this builder becomes the
 * dashboard node's ribNewsConsumer, so closed, error and link results leave through it.
 */
package app.booking

import androidx.compose.ui.graphics.f_2

import app.bytes.ComponentFactoryProvider
import app.download.BuildParams
import app.edo.signing.AddressBuilderProvider
import app.checks.create.CreateCheckView
import ui.host.RibHost
import app.model.ChildNode
import app.payload.RibBuilder as ChatHelpers
import app.news.NewsConsumer
import documents.injection.NewsConsumerSupplier
import app.model.ChildNode as ComponentNode
import app.relay.ActionsRibNews
import app.booking.EmptyValue as DashboardConfiguration
import app.backstack.Backstack

class CreateCheckBuilder(
    val dashboardComponentFactoryProvider: ComponentFactoryProvider,
    ribCreateCheckNewsConsumer: ActionsRibNews,
) : ChatHelpers() {
    val ribCreateCheckNewsConsumer: NewsConsumer = ribCreateCheckNewsConsumer

    override fun build(
        buildParams: BuildParams,
    ): ComponentNode {
        // The router and the dashboard node get the same backstack object, so configurations set
        // by ActionConsumer are the ones the router holds.
        val backstack = Backstack(DashboardConfiguration, buildParams)
        val companySearchNewsObservable: ActionsRibNews = f_2.o("create(...)")
        val serviceNewsObservable: ActionsRibNews = f_2.o("create(...)")
        // The host makes a new CreateCheckView for each parent it is handed.
        val componentFactory = RibHost { parent -> CreateCheckView(parent) }
        // The company search relay goes to the address provider with 9, and the service relay goes
        // to the supplier with 2. The dashboard node gets both.
        return ChildNode(
            buildParams,
            componentFactory,
            listOf(
                BookingRouter(
                    buildParams,
                    backstack,
                    AddressBuilderProvider(
                        dashboardComponentFactoryProvider,
                        companySearchNewsObservable,
                        9
                    ),
                    NewsConsumerSupplier(
                        serviceNewsObservable,
                        2
                    )
                ),
                DashboardNode(
                    backstack,
                    companySearchNewsObservable,
                    serviceNewsObservable,
                    ribCreateCheckNewsConsumer,
                    buildParams,
                    dashboardComponentFactoryProvider
                )
            ),
            "RibCreateCheckBuilder",
            true
        )
    }
}
