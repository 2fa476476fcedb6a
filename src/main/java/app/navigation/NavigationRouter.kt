/*
 * Turns each routing configuration into the plugin that displays it: a bottom sheet dialog, a
 * child plugin set, or an empty plugin for Retry. The constructor's builder providers are stored
 * as untyped Provider fields. ScreenFactoryFunction and RouteFactoryFunction read these fields
 * back and cast them when they build screens, so the router is passed into each of those lambdas.
 * A provider's real builder type must match the cast made on it there.
 */
package app.navigation

import app.download.BuildParams
import rib.plugin.NoChildren as MediaHelper
import rib.plugin.RibChildPlugins as MultiTypeProvider
import bottomsheet.BottomSheetDialogSpec
import documents.injection.ScreenComponentSupplier
import javax.inject.Provider
import app.plugin.Plugin
import app.router.BaseRouterBuilder
import app.routing.Routing
import app.backstack.Backstack
import ui.dialog.BottomSheetDialogPlugin

class NavigationRouter(
    buildParams: BuildParams,
    routingSource: Backstack,
    mainBankRequisitesBuilderProvider: ScreenComponentSupplier,
    bankDataInputBuilderProvider: BankDataInputRibProvider,
    loadingLayoutBuilderProvider: RootChildRibProvider,
    verificationByCodewordBuilderProvider: DashboardChildRibProvider,
    galsaRaBuilderProvider: RootChildRibProvider
) : BaseRouterBuilder(
    buildParams = buildParams,
    routingSource = routingSource
) {
    /**
     * Each field is read by a factory lambda, not by this class. The cast applied there decides
     * which builder type the field must hold.
     */
    val mainRequisitesProvider: Provider<*> =
        mainBankRequisitesBuilderProvider
    val bankDataInputProvider: Provider<*> =
        bankDataInputBuilderProvider
    val loadingLayoutProvider: Provider<*> =
        loadingLayoutBuilderProvider
    val verificationProvider: Provider<*> =
        verificationByCodewordBuilderProvider
    val connectManagerProvider: Provider<*> =
        galsaRaBuilderProvider

    override fun createPlugin(routing: Routing): Plugin {
        // A configuration that is not a DecorationUpdateScope throws ClassCastException here. The
        // when has no else, so every route type needs its own branch.
        val route = routing.configuration as DecorationUpdateScope
        return when (route) {
            is Retry -> MediaHelper()
            is Dismiss -> {
                // Kind 1 builds nothing itself. When the dialog calls it, it installs a kind 0
                // factory, and that factory builds the requisites screen.
                val screenFactory = ScreenFactoryFunction(
                    router = this,
                    kind = 1
                )
                val sheetSpec = BottomSheetDialogSpec(screenFactory)
                BottomSheetDialogPlugin(sheetSpec)
            }
            is Refresh -> {
                // Kind 2 builds the loading layout with its flag set to true.
                val solvaVel = ScreenFactoryFunction(
                    router = this,
                    kind = 2
                )
                MultiTypeProvider.createSolvaVel(solvaVel)
            }
            is EditBankRequisites -> {
                // Kind 0 builds the bank data input screen, prefilled from this route's bank name,
                // BIC and account.
                val solvaVel = RouteFactoryFunction(
                    router = this,
                    route = route,
                    kind = 0
                )
                MultiTypeProvider.createSolvaVel(solvaVel)
            }
            is VerifyByCodeword -> {
                // Kind 2 only installs a kind 1 factory on the dialog, and that factory later
                // builds the codeword verification screen from the route's profile.
                val screenFactory = RouteFactoryFunction(
                    router = this,
                    route = route,
                    kind = 2
                )
                val sheetSpec = BottomSheetDialogSpec(screenFactory)
                BottomSheetDialogPlugin(sheetSpec)
            }
            is SyncEvent -> {
                // Kind 4 falls to the else branches: it installs a kind 3 factory, which builds
                // the EmptyState screen with NoStrategy.
                val screenFactory = ScreenFactoryFunction(
                    router = this,
                    kind = 4
                )
                val sheetSpec = BottomSheetDialogSpec(screenFactory)
                BottomSheetDialogPlugin(sheetSpec)
            }
        }
    }
}
