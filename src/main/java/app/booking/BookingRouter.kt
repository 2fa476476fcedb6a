/*
 * Maps each booking routing target to a child plugin. An empty target adds no child. Company
 * search and service check each open a bottom sheet whose factory is a FactoryLambda holding this
 * router and the target. The two builder providers are kept as public fields so that those lambdas
 * can fetch a builder later, when the sheet's content is built.
 */
package app.booking

import app.edo.signing.AddressBuilderProvider
import bottomsheet.BottomSheetDialogSpec
import documents.injection.NewsConsumerSupplier
import ui.dialog.BottomSheetDialogPlugin
import app.backstack.Backstack
import app.download.BuildParams
import app.plugin.Plugin
import app.router.BaseRouterBuilder
import app.routing.Routing
import javax.inject.Provider
import rib.plugin.NoChildren

class BookingRouter(
    buildParams: BuildParams,
    routingSource: Backstack,
    companySearchBuilderProvider: AddressBuilderProvider,
    serviceBuilderProvider: NewsConsumerSupplier,
) : BaseRouterBuilder(buildParams, routingSource) {

    val companySearchBuilderProvider: Provider<*> = companySearchBuilderProvider
    val serviceBuilderProvider: Provider<*> = serviceBuilderProvider

    /**
     * The configuration must be a BookingTarget, or the cast throws ClassCastException. Kind 1
     * goes with CompanySearch and kind 3 with ServiceCheck, because FactoryLambda casts the target
     * to match, and swapping the pair would throw.
     */
    override fun createPlugin(routing: Routing): Plugin = when (val target = routing.configuration as BookingTarget) {
        is EmptyValue -> NoChildren()
        is CompanySearch -> BottomSheetDialogPlugin(
            dialog = BottomSheetDialogSpec(
                factory = FactoryLambda(
                    screen = this,
                    item = target,
                    kind = 1,
                )
            )
        )
        is ServiceCheck -> BottomSheetDialogPlugin(
            dialog = BottomSheetDialogSpec(
                factory = FactoryLambda(
                    screen = this,
                    item = target,
                    kind = 3,
                )
            )
        )
    }
}
