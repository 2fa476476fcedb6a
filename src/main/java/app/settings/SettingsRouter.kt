/*
 * Turns each routing configuration of the settings flow into a plugin that shows it as a bottom
 * sheet, a child screen or a dialog. The constructor stores injected suppliers as untyped
 * providers. RoutingFunction and ScreenFunction read these providers and cast their results to
 * RibBuilder when building. createPlugin matches the configuration's RoutingParams subtype and
 * wraps a RoutingFunction or ScreenFunction with the kind that fits that subtype. Bottom sheets
 * get an outer kind that sets the sheet factory, child plugins get a kind that builds at once, and
 * the dialog gets a kind that installs its listener.
 */
package app.settings

import app.navigation.DashboardChildRibProvider
import app.relay.ActionsRibNews
import app.news.NewsConsumer
import javax.inject.Provider
import app.download.BuildParams
import app.payload.RibBuilder as SuccessState
import app.payload.RibBuilder as RootPermissionsBuilder
import app.pinhash.PinAuthBuilder as PinBuilder
import app.pin.SetupPinBuilder
import app.settings2.SettingsRibBuilder
import app.ui.events.UnRegistrationBuilder
import bottomsheet.BottomSheetDialog
import bottomsheet.BottomSheetDialogSpec
import app.payload.RibBuilder as BiometricBuilder
import documents.injection.NewsConsumerSupplier
import documents.injection.ScreenComponentSupplier
import androidx.camera.core.processing.g_2
import loading.LoadingLayoutBuilder as CrLoader
import app.backstack.Backstack
import app.router.BaseRouterBuilder
import rib.build.BuildContext
import app.plugin.Plugin
import app.routing.Routing
import rib.plugin.createRibChildPlugin
import app.model.ChildNode as ComponentNode
import app.rib.nodes.ScreenNode
import ui.dialog.BottomSheetDialogPlugin
import ui.dialog.DialogPlugin
import dialog.host.DialogBuilder

/**
 * buildParams and routingSource go only to the base router. Every other argument is exposed
 * through one of the public fields below.
 */
class SettingsRouter(
    buildParams: BuildParams,
    routingSource: Backstack,
    unRegistrationNewsConsumer: ActionsRibNews,
    ribSettingsScreenBuilderProvider: ScreenComponentSupplier,
    biometricRibBuilderProvider: DashboardChildRibProvider,
    changePasswordRibBuilderProvider: DashboardChildRibProvider,
    pinBuilderProvider: DashboardChildRibProvider,
    setupPinRibBuilderProvider: DashboardChildRibProvider,
    ribPermissionsBuilderProvider: g_2,
    unRegistrationBuilderProvider: NewsConsumerSupplier,
    loadingLayoutBuilderProvider: Provider<*>
) : BaseRouterBuilder(buildParams, routingSource) {

    /**
     * Passed to ConfirmationBuilder when the unregistration reasons dialog is built.
     */
    val news: NewsConsumer = unRegistrationNewsConsumer

    /**
     * Widened to Provider<*>, so callers must cast each get() result themselves, as
     * RoutingFunction does with RibBuilder.
     */
    val settingsScreenBuilderProvider: Provider<*> = ribSettingsScreenBuilderProvider

    val biometricRibBuilderProvider: Provider<*> = biometricRibBuilderProvider

    val changePasswordRibBuilderProvider: Provider<*> = changePasswordRibBuilderProvider

    val pinBuilderProvider: Provider<*> = pinBuilderProvider

    val setupPinBuilderProvider: Provider<*> = setupPinRibBuilderProvider

    val ribPermissionsBuilderProvider: Provider<*> = ribPermissionsBuilderProvider

    val unRegistrationBuilderProvider: Provider<*> = unRegistrationBuilderProvider

    val loadingLayoutBuilderProvider: Provider<*> = loadingLayoutBuilderProvider

    /**
     * The configuration must be a RoutingParams, or the cast throws. Because this when expression
     * has no else branch, every RoutingParams subtype needs its own branch here for the code to
     * compile.
     */
    @Suppress("UNCHECKED_CAST")
    override fun createPlugin(routing: Routing): Plugin = when (val params = routing.configuration as RoutingParams) {
        is Settings2 -> {
            // Kind 1 only sets the sheet's factory. The sheet later calls that kind 0 factory to
            // build the settings screen with the profile.
            val factory = RoutingFunction(
                routing = this,
                params = params,
                kind = 1
            ) as (BottomSheetDialog) -> Unit
            BottomSheetDialogPlugin(
                BottomSheetDialogSpec(
                    factory
                )
            )
        }

        is EncryptPinHashByBiometry -> {
            // Kind 2 builds the biometric screen directly from the child plugin's BuildContext.
            val function = RoutingFunction(
                routing = this,
                params = params,
                kind = 2
            ) as (BuildContext) -> ComponentNode
            createRibChildPlugin(function)
        }

        is ChangePassword -> {
            // Kind 3 builds the change password screen from the profile held by ChangePassword.
            val function = RoutingFunction(
                routing = this,
                params = params,
                kind = 3
            ) as (BuildContext) -> ComponentNode

            createRibChildPlugin(function)
        }

        is ConfirmByPin -> {
            // Kind 5 sets a kind 4 factory, which builds the PIN confirmation screen with the
            // resolved title and subtitle strings.
            BottomSheetDialogPlugin(
                BottomSheetDialogSpec(
                    factory = RoutingFunction(
                        routing = this,
                        params = params,
                        kind = 5
                    ) as (BottomSheetDialog) -> Unit
                )
            )
        }

        is SetupNewPin -> {
            // Kind 7 sets a kind 6 factory, which builds the PIN setup screen in bottom sheet mode
            // with the reset strategy and the secret bytes.
            val factory = RoutingFunction(
                routing = this,
                params = params,
                kind = 7
            ) as (BottomSheetDialog) -> Unit

            BottomSheetDialogPlugin(
                BottomSheetDialogSpec(
                    factory
                )
            )
        }

        is PermissionsUpdating -> {
            // Kind 8 builds the permissions screen from the stored strategy.
            val function = RoutingFunction(
                routing = this,
                params = params,
                kind = 8
            ) as (BuildContext) -> ComponentNode
            createRibChildPlugin(function)
        }

        is SettingsScreenParams -> {
            // ScreenFunction kind 0 builds the loading screen and needs no params.
            val invoke = ScreenFunction(this, 0) as (BuildContext) -> ScreenNode
            createRibChildPlugin(invoke)
        }

        is ConfirmDialogParams -> {
            // Kind 2 falls into ScreenFunction's factory branch, which installs a kind 1 instance
            // to build the unregistration screen.
            val function = ScreenFunction(this, 2) as (BottomSheetDialog) -> Unit
            BottomSheetDialogPlugin(
                BottomSheetDialogSpec(
                    function
                )
            )
        }

        is UnRegistrationReasons -> {
            // Kind 10 is not listed in RoutingFunction.invoke, so it reaches configureDialog. That
            // sets a kind 9 listener, which builds the confirmation from the action items.
            val factory = RoutingFunction(
                routing = this,
                params = params,
                kind = 10
            ) as (DialogBuilder) -> Unit
            DialogPlugin(
                DialogBuilder(
                    factory
                )
            )
        }

    }

}
