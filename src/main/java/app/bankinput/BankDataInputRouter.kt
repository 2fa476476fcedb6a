/*
 * Routes the bank-data flow. createPlugin turns each backstack configuration into the plugin that
 * shows it, and buildBankDataScreen turns the main screen's strategy into the payload its builder
 * needs. The main input screen opens as a bottom sheet or as a plain child, depending on its
 * payload. Bank search always opens as a bottom sheet.
 */
package app.bankinput

import app.payload.RibBuilder as ChatHelpers
import app.download.BuildParams
import app.edo.signing.AddressBuilderProvider
import app.view.ChangeStrategy
import app.view.InputStrategy
import bankinput.AccountPayload
import bankinput.BankDataInputBuilder
import bankinput.ChangePayload
import bankinput.InputPayload
import bottomsheet.BottomSheetDialogSpec
import documents.injection.ScreenComponentSupplier
import javax.inject.Provider
import app.plugin.Plugin
import rib.plugin.RibChildPlugins as ChildResolver
import rib.build.BuildContext
import app.model.ChildNode as ComponentNode
import app.router.BaseRouterBuilder
import app.routing.Routing
import app.backstack.Backstack
import ui.dialog.BottomSheetDialogPlugin

class BankDataInputRouter(
    buildParams: BuildParams,
    routingSource: Backstack,
    internal val mainBankDataInputScreenBuilderProvider: ScreenComponentSupplier,
    internal val bankSearchBuilderProvider: AddressBuilderProvider,
) : BaseRouterBuilder(
    buildParams = buildParams,
    routingSource = routingSource
) {
    override fun createPlugin(
        routing: Routing,
    ): Plugin {
        // The configuration is cast to BankDataScreen, so any other configuration type throws
        // ClassCastException. The when has no else, so its two branches must cover every
        // BankDataScreen subtype.
        return when (val destination = routing.configuration as BankDataScreen) {
            is MainBankDataInputScreen -> when {
                // Only the presentation differs between these branches; both build the same node
                // through buildBankDataScreen (ComponentFactoryFunction kinds 1 and 0).
                destination.payload.isActive -> BottomSheetDialogPlugin(
                    BottomSheetDialogSpec(ComponentFactoryFunction(this, destination, 1))
                )
                else -> ChildResolver.create(ComponentFactoryFunction(this, destination, 0))
            }
            is SearchBankScreen -> BottomSheetDialogPlugin(
                BottomSheetDialogSpec(ComponentFactoryFunction(this, destination, 4))
            )
        }
    }
}

internal fun buildBankDataScreen(
    router: BankDataInputRouter,
    builderProvider: Provider<*>,
    screen: MainBankDataInputScreen,
    buildContext: BuildContext,
): ComponentNode {
    // For example, an InputStrategy with stepNumber 2 and stepsCount 4 becomes InputPayload(2, 4).
    // A strategy that is neither input nor change stops the build with IllegalArgumentException.
    val payload: AccountPayload = when (val payload = screen.payload) {
        is InputStrategy -> InputPayload(
            stepNumber = payload.stepNumber,
            stepsCount = payload.stepsCount
        )
        is ChangeStrategy -> ChangePayload(
            bankName = payload.bankName,
            bic = payload.bic,
            account = payload.account
        )
        else -> throw IllegalArgumentException("No bank data form for $payload")
    }
    // The provider is untyped, so the cast to BankDataInputBuilder is checked only here, when the
    // screen is built.
    return (builderProvider.get() as BankDataInputBuilder).build(buildContext, payload) as ComponentNode
}
