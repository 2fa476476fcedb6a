/*
 * Chooses the plugin for the current route. The routing configuration is cast to RouteBase, which
 * throws ClassCastException for any other type. Each route then gets a plugin built by
 * RootFeatureFactory or RootBindingFactory, and both are handed this router.
 */
package app.bankaccount.routing

import app.edo.signing.AddressBuilderProvider
import app.navigation.BankDataInputRibProvider
import app.navigation.DashboardChildRibProvider
import bottomsheet.BottomSheetDialogSpec
import ui.dialog.BottomSheetDialogPlugin
import app.backstack.Backstack
import app.download.BuildParams
import app.payload.RibBuilder
import app.plugin.Plugin
import app.router.BaseRouterBuilder
import app.routing.Routing
import javax.inject.Provider
import rib.plugin.createRibChildPlugin

class BankAccountRoot(
    buildParams: BuildParams,
    backStack: Backstack,
    addressBuilderProvider: AddressBuilderProvider,
    rootRibBuilderProvider: ChildRibSupplier<RibBuilder>,
    bankDataInputRibBuilderProvider: BankDataInputRibProvider,
    dashboardRibBuilderProvider: DashboardChildRibProvider,
    dashboardActionsConsumer: ChildRibSupplier<RibBuilder>,
    newsConsumer: ChildRibSupplier<RibBuilder>
) : BaseRouterBuilder(buildParams, backStack) {

    /**
     * Each constructor provider is kept as a public Provider<*> field whose name differs from its
     * parameter's name; read the assignment, not the name, to see which provider a field holds.
     */
    val profileBuilderProvider: Provider<*> = addressBuilderProvider
    val bankRequisitesBuilderProvider: Provider<*> = rootRibBuilderProvider
    val edoBuilderProvider: Provider<*> = bankDataInputRibBuilderProvider
    val settingsBuilderProvider: Provider<*> = dashboardRibBuilderProvider
    val permissionsBuilderProvider: Provider<*> = dashboardActionsConsumer
    val legalDocsBuilderProvider: Provider<*> = newsConsumer

    /**
     * This when has no else branch, so it must cover every RouteBase subtype; a new route fails to
     * compile until a branch is added here.
     */
    override fun createPlugin(routing: Routing): Plugin =
        when (val route = routing.configuration as RouteBase) {
            is ProfileRoute -> {
                // ProfileRoute is the only route shown as a bottom-sheet dialog; every other route
                // becomes a RIB child plugin.
                BottomSheetDialogPlugin(
                    BottomSheetDialogSpec(RootFeatureFactory(this, route, 1))
                )
            }
            is RequisitesRoute -> {
                createRibChildPlugin(RootFeatureFactory(this, route, 2))
            }
            is WaitingRoute -> {
                // RootBindingFactory takes no route. Its three routes pass 0 to 2, while the
                // RootFeatureFactory routes pass 1 to 5.
                createRibChildPlugin(RootBindingFactory(this, 0))
            }
            is DocumentsSigning -> {
                createRibChildPlugin(RootFeatureFactory(this, route, 3))
            }
            is SettingsRoute -> {
                createRibChildPlugin(RootFeatureFactory(this, route, 4))
            }
            is PermissionsUpdating -> {
                createRibChildPlugin(RootFeatureFactory(this, route, 5))
            }
            is LegalDocsRoute -> {
                createRibChildPlugin(RootBindingFactory(this, 1))
            }
            is NoRoute -> {
                createRibChildPlugin(RootBindingFactory(this, 2))
            }
        }
}
