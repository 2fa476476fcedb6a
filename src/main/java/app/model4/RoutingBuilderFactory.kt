/*
 * Maps each legal-documents configuration on the backstack to the plugin that shows it: no
 * children, a bottom-sheet dialog, a confirmation dialog or a loading layout. createPlugin
 * receives a routing entry, casts its configuration to LegalDocsConfiguration and lets the
 * concrete subtype pick the branch. The injected builder providers are read only inside the
 * factory lambdas.
 */
package app.model4

import app.backstack.Backstack
import bottomsheet.BottomSheetDialogSpec
import app.news.NewsConsumer
import dialog.host.DialogBuilder
import ui.dialog.BottomSheetDialogPlugin
import ui.dialog.DialogPlugin
import javax.inject.Provider
import app.confirmation.ConfirmationBuilder
import rib.build.BuildContext
import zalralia.Payload
import zalralia.PersonalDocsSection
import zalralia.ServiceTermsSection
import rib.plugin.NoChildren as MediaHelper
import app.download.BuildParams
import app.payload.RibBuilder
import app.plugin.Plugin
import rib.plugin.RibChildPlugins as MultiTypeProvider
import app.router.BaseRouterBuilder
import app.routing.Routing

/**
 * Because the providers are called inside the lambdas, a child builder is obtained only when the
 * dialog or layout is actually built, not when the plugin is created.
 */
class RoutingBuilderFactory(
    buildParams: BuildParams,
    routingSource: Backstack,
    private val zalraLiaBuilderProvider: Provider<RibBuilder>,
    private val docsYearSelectorNewsConsumer: NewsConsumer,
    private val loadingLayoutBuilderProvider: Provider<RibBuilder>,
) : BaseRouterBuilder(buildParams, routingSource) {

    override fun createPlugin(routing: Routing): Plugin {
        // A configuration outside LegalDocsConfiguration throws ClassCastException here. The local
        // named routing shadows the parameter and holds the configuration itself.
        // RalreZaConfiguration gets a plugin with no children, and the loading configuration
        // builds the loading layout with a null payload.
        return when (val routing = routing.configuration as LegalDocsConfiguration) {
            is RalreZaConfiguration -> MediaHelper()
            is DecorationContent -> {
                // DecorationContent and DecorationUpdateScope build the same bottom sheet from the
                // docs list builder, each for its section; only DocsYearSelector passes its
                // configuration on to build.
                BottomSheetDialogPlugin(
                    dialog = BottomSheetDialogSpec(
                        factory = { it.factory = { ctx -> zalraLiaBuilderProvider.get().build(ctx, Payload(ServiceTermsSection)) } },
                    )
                )
            }
            is DecorationUpdateScope -> {
                BottomSheetDialogPlugin(
                    dialog = BottomSheetDialogSpec(
                        factory = { it.factory = { ctx -> zalraLiaBuilderProvider.get().build(ctx, Payload(PersonalDocsSection)) } },
                    )
                )
            }
            is DocsYearSelector -> {
                // This is the only branch that uses configuration data: its years go to
                // ConfirmationBuilder, whose news is sent to docsYearSelectorNewsConsumer.
                DialogPlugin(
                    dialog = DialogBuilder(
                        factory = { listener = { ConfirmationBuilder(docsYearSelectorNewsConsumer).build(it, routing.years) } },
                    ),
                )
            }
            is LoadingLayoutConfiguration -> MultiTypeProvider
                .createSolvaVel { it: BuildContext -> loadingLayoutBuilderProvider.get().build(it, null) }
        }
    }

}
