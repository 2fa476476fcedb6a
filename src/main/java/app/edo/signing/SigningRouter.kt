package app.edo.signing

import bottomsheet.BottomSheetDialogSpec
import app.common.BuildNodeHelper
import app.dialogs.ChatBottomSheetDialog
import app.download.BuildParams
import javax.inject.Provider
import rib.plugin.NoChildren as MediaHelper
import rib.plugin.RibChildPlugins as MultiTypeProvider
import documents.injection.FirebaseTokenSupplier
import documents.injection.NewsConsumerSupplier
import documents.injection.RibNewsConsumerSupplier
import app.plugin.Plugin
import app.router.BaseRouterBuilder
import app.routing.Routing
import app.signing.ActSigningTarget
import app.signing.EdoConnectionTarget
import app.signing.PepReleaseTarget
import app.signing.SelfEmployedAgreementTarget
import app.backstack.Backstack
import ru.selnotix.sol.R

/**
 * Maps each backstack route to a node. Dialog routes get a bottom sheet whose content factory is
 * installed through a mode-1 or mode-3 lambda.
 */
class SigningRouter(
    buildParams: BuildParams,
    routingSource: Backstack,
    actsListBuilderProvider: RibNewsConsumerSupplier,
    signingConfirmationBuilderProvider: RibEdoFactorySupplier,
    ribPdfViewerProvider: NewsConsumerSupplier,
    confirmBySmsBuilderProvider: NewsConsumerSupplier,
    loadingLayoutBuilderProvider: FirebaseTokenSupplier,
) : BaseRouterBuilder(buildParams, routingSource) {
    /**
     * The providers are stored as Provider<*>. The lambdas cast each get() result back to its
     * builder type, so a provider of another type fails at build time.
     */
    val actsListProvider: Provider<*> = actsListBuilderProvider
    val signingConfirmationProvider: Provider<*> = signingConfirmationBuilderProvider
    val ribPdfViewerProvider: Provider<*> = ribPdfViewerProvider
    val confirmBySmsProvider: Provider<*> = confirmBySmsBuilderProvider
    val loadingLayoutProvider: Provider<*> = loadingLayoutBuilderProvider

    override fun createPlugin(routing: Routing): Plugin {
        val route = routing.configuration
        // This when has no else branch, so every DecorationUpdateScope subtype must be listed here
        // or it will not compile.
        return when (route) {
            is ActsListRoute2 -> MediaHelper()
            is FocusState -> ChatBottomSheetDialog(BottomSheetDialogSpec(RouterFactoryLambda(this, route, 1)))
            is SigningConfirmation -> ChatBottomSheetDialog(BottomSheetDialogSpec(RouterFactoryLambda(this, route, 3)))
            is PdfViewer -> MultiTypeProvider.create(RouterFactoryLambda(this, route, 4))
            is ConfirmationBySms -> {
                // PepReleaseTarget has no subtitle. Without one, the route gets a MediaHelper
                // instead of the SMS confirmation sheet.
                val subtitle: Int? = when (route.strategy) {
                    is EdoConnectionTarget -> R.string.confirmation_edo_connection_subtitle
                    is SelfEmployedAgreementTarget -> R.string.confirmation_selfemployed_agreement_signing_subtitle
                    is ActSigningTarget -> R.string.confirmation_act_signing_subtitle
                    is PepReleaseTarget -> null
                }
                if (subtitle != null) {
                    ChatBottomSheetDialog(BottomSheetDialogSpec(SubtitleDialogLambda(this, subtitle, route, 1)))
                } else {
                    MediaHelper()
                }
            }
            is EmptyRoute -> MultiTypeProvider.create(BuildNodeHelper(this, 13))
        }
    }
}
