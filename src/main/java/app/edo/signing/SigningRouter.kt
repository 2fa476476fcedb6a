/*
 * Maps each signing route in a Routing to the plugin that shows it: no child, a bottom-sheet
 * dialog, a directly attached child, or a loading layout. The builder providers are exposed as
 * properties so RouterFactoryLambda and SubtitleDialogLambda can fetch a builder only when a
 * screen is actually built. For SMS confirmation, the router picks a subtitle from the strategy
 * type and shows nothing when no subtitle applies.
 */
package app.edo.signing

import bottomsheet.BottomSheetDialogSpec
import flags.BooleanFlag
import loading.LoadingLayoutBuilder
import rib.build.BuildContext
import rib.plugin.createRibChildPlugin
import ui.dialog.BottomSheetDialogPlugin as ChatBottomSheetDialog
import app.download.BuildParams
import javax.inject.Provider
import rib.plugin.NoChildren as MediaHelper
import rib.plugin.RibChildPlugins as MultiTypeProvider
import app.plugin.Plugin
import app.router.BaseRouterBuilder
import app.routing.Routing
import app.signing.ActSigning as ActSigningTarget
import app.signing.EdoConnection as EdoConnectionTarget
import app.signing.PepRelease as PepReleaseTarget
import app.signing.SelfEmployedAgreementSigning as SelfEmployedAgreementTarget
import app.edo.signing.ActsListRoute as FocusState
import app.backstack.Backstack
import ru.selnotix.sol.R

class SigningRouter(
    buildParams: BuildParams,
    routingSource: Backstack,
    actsListBuilderProvider: Provider<*>,
    signingConfirmationBuilderProvider: Provider<*>,
    ribPdfViewerProvider: Provider<*>,
    confirmBySmsBuilderProvider: Provider<*>,
    loadingLayoutBuilderProvider: Provider<*>,
) : BaseRouterBuilder(buildParams, routingSource) {
    val actsListProvider: Provider<*> = actsListBuilderProvider
    val signingConfirmationProvider: Provider<*> = signingConfirmationBuilderProvider
    val ribPdfViewerProvider: Provider<*> = ribPdfViewerProvider
    val confirmBySmsProvider: Provider<*> = confirmBySmsBuilderProvider
    val loadingLayoutProvider: Provider<*> = loadingLayoutBuilderProvider

    override fun createPlugin(routing: Routing): Plugin {
        // The cast throws for any configuration that is not a DecorationUpdateScope. The when
        // below has no else, so it compiles only while its branches cover every subtype, and a new
        // route class needs a branch here. EmptyRoute gets a loading layout built with
        // BooleanFlag(true).
        val route = routing.configuration as DecorationUpdateScope
        return when (route) {
            is ActsListRoute2 -> MediaHelper()
            is FocusState -> ChatBottomSheetDialog(BottomSheetDialogSpec(RouterFactoryLambda(this, route, 1)))
            is SigningConfirmation -> ChatBottomSheetDialog(BottomSheetDialogSpec(RouterFactoryLambda(this, route, 3)))
            is PdfViewer -> MultiTypeProvider.create(RouterFactoryLambda(this, route, 4))
            is ConfirmationBySms -> {
                // Example: an EdoConnection strategy yields the edo connection subtitle and a
                // dialog. PepRelease or any other strategy yields null, and the route then shows
                // no child.
                val subtitle: Int? = when (route.strategy) {
                    is EdoConnectionTarget -> R.string.confirmation_edo_connection_subtitle
                    is SelfEmployedAgreementTarget -> R.string.confirmation_selfemployed_agreement_signing_subtitle
                    is ActSigningTarget -> R.string.confirmation_act_signing_subtitle
                    is PepReleaseTarget -> null
                    else -> null
                }
                if (subtitle != null) {
                    // SubtitleDialogLambda depends on this check, because its build mode requires
                    // a non-null subtitle.
                    ChatBottomSheetDialog(BottomSheetDialogSpec(SubtitleDialogLambda(this, subtitle, route, 1)))
                } else {
                    MediaHelper()
                }
            }
            is EmptyRoute -> createRibChildPlugin { context: BuildContext -> (loadingLayoutProvider.get() as LoadingLayoutBuilder).build(context, BooleanFlag(true)) }
        }
    }
}
