/*
 * Maps each backstack configuration to a bottom-sheet plugin whose spec holds a SolvaVelFunction
 * or a RouteFactoryFunction. When given the dialog, that function installs a second function,
 * which builds the child rib from a BuildContext. The four builder providers are public fields so
 * those functions can read them. In the code shown, get is called inside the functions' build
 * kinds rather than when the router is created.
 */
package passwordchanging

import app.backstack.Backstack
import bottomsheet.BottomSheetDialogSpec
import app.download.BuildParams
import app.edo.signing.AddressBuilderProvider
import app.plugin.Plugin
import app.router.BaseRouterBuilder
import app.routing.Routing
import ui.dialog.BottomSheetDialogPlugin
import javax.inject.Provider

/**
 * ribGalsaRaBuilderProvider takes an AccountComponentProvider rather than an
 * AddressBuilderProvider, and SolvaVelFunction kind 2 reads it for the ContentProvider route.
 */
internal class PasswordChangingRouter(
    buildParams: BuildParams,
    routingSource: Backstack,
    ribPasswordVerificationBuilderProvider: AddressBuilderProvider,
    ribVerificationByCodewordBuilderProvider: AddressBuilderProvider,
    ribGalsaRaBuilderProvider: AccountComponentProvider,
    ribNewPasswordBuilderProvider: AddressBuilderProvider,
) : BaseRouterBuilder(buildParams, routingSource) {

    /**
     * The fields are widened to Provider<*>, so each reader casts the result of get to the builder
     * type it expects.
     */
    val ribPasswordVerificationBuilderProvider: Provider<*> = ribPasswordVerificationBuilderProvider
    val ribVerificationByCodewordBuilderProvider: Provider<*> = ribVerificationByCodewordBuilderProvider
    val ribGalsaRaBuilderProvider: Provider<*> = ribGalsaRaBuilderProvider
    /**
     * Both SetNewPassword and CreateNewPassword build through this one provider and differ only in
     * the payload they pass.
     */
    val ribNewPasswordBuilderProvider: Provider<*> = ribNewPasswordBuilderProvider

    /**
     * Every route opens a bottom sheet, and the when must cover each configuration. MessageType
     * and ContentProvider carry no data and use SolvaVelFunction. The others hand their
     * configuration to RouteFactoryFunction with the odd kind that installs the matching builder.
     */
    override fun createPlugin(routing: Routing): Plugin =
        when (val configuration = routing.configuration as AllPermissionsConfiguration) {
            is MessageType -> BottomSheetDialogPlugin(BottomSheetDialogSpec(SolvaVelFunction(this, 1)))
            is VerificationByCodeword -> BottomSheetDialogPlugin(
                BottomSheetDialogSpec(
                    RouteFactoryFunction(this, configuration, 1)
                )
            )
            is ContentProvider -> BottomSheetDialogPlugin(
                BottomSheetDialogSpec(
                    SolvaVelFunction(this, 3)
                )
            )
            is SetNewPassword -> BottomSheetDialogPlugin(
                BottomSheetDialogSpec(
                    RouteFactoryFunction(this, configuration, 3)
                )
            )
            is CreateNewPassword -> BottomSheetDialogPlugin(
                BottomSheetDialogSpec(
                    RouteFactoryFunction(this, configuration, 5)
                )
            )
        }

}
