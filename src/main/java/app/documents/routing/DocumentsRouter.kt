/*
 * Chooses the child plugin to attach for each onboarding route held in the backstack. createPlugin
 * casts the current route to the route type. ReadyScreen then gets a bare MediaHelper. Every other
 * route gets a PluginFactory wrapper around either a ScreenActionFunction or a DependencyLookup,
 * and each of these is given this router and an integer.
 */
package app.documents.routing

import androidx.camera.core.processing.g_2
import androidx.compose.ui.graphics.colorspace.a_2
import documents.injection.NewsConsumerSupplier
import documents.injection.ScreenComponentSupplier
import app.download.BuildParams
import app.edo.signing.AddressBuilderProvider
import rib.plugin.NoChildren as MediaHelper
import app.backstack.Backstack
import rib.plugin.RibChildPlugins as PluginFactory
import app.plugin.Plugin
import app.router.BaseRouterBuilder
import app.routing.Routing
import app.region.input.LoadingLayoutBuilderProvider
import app.documents.routing.OnboardingRibsRouter as ScreenModel

/**
 * Several builder properties share a type, such as the four AddressBuilderProvider values and the
 * three a_2 values, so they can be told apart only by name.
 */
class DocumentsRouter(
    buildParams: BuildParams,
    routingSource: Backstack,
    val citizenshipBuilder: AddressBuilderProvider,
    val uploadPhotoOfDocsBuilder: g_2,
    val bankDataInputBuilder: ScreenComponentSupplier,
    val addressInputBuilder: AddressBuilderProvider,
    val underageUserBuilder: a_2,
    val waitingScreenBuilder: NewsConsumerSupplier,
    val loadingLayoutBuilder: LoadingLayoutBuilderProvider,
    val refusalByPartnerBuilder: a_2,
    val refusalByBankBuilder: a_2,
    val refusalByFnsBuilder: NewsConsumerSupplier,
    val ralreZaBuilder: AddressBuilderProvider,
    val pushPermissionBuilder: AddressBuilderProvider,

    ) : BaseRouterBuilder(buildParams, routingSource) {

    override fun createPlugin(routing: Routing): Plugin {
        // The cast throws if the route is not an OnboardingRibsRouter. The when has no else
        // branch, so it compiles only while it covers every subtype, and a new route needs its own
        // branch here.
        return when (val screen = routing.route as ScreenModel) {
            is ReadyScreen -> MediaHelper()
            is UploadDocuments -> {
                // ScreenActionFunction also gets the screen. Its eight routes use the numbers 0 to
                // 7, each one once.
                PluginFactory.create(ScreenActionFunction(this, screen,1))
            }
            is ReUploadDocuments -> {
                PluginFactory.create(ScreenActionFunction(this, screen,2))
            }
            is ChooseCitizenship -> {
                PluginFactory.create(ScreenActionFunction(this, screen,3))
            }
            is AddressInput -> PluginFactory.create(ScreenActionFunction(this, screen,4))
            is BankDataInput -> {
                PluginFactory.create(ScreenActionFunction(this, screen,5))
            }
            is RalreZaConfiguration -> {
                // DependencyLookup gets only the router and a number, not the screen. Its five
                // routes use the numbers 0 to 4, each one once.
                PluginFactory.create(DependencyLookup(this,3))
            }
            is DecorationContent -> {
                PluginFactory.create(DependencyLookup(this,4))
            }
            is RefusedByBankScreen -> {
                PluginFactory.create(ScreenActionFunction(this, screen,6))
            }
            is RefusedByFnsScreen -> {
                PluginFactory.create(ScreenActionFunction(this, screen,7))
            }
            is PlaceholderSlots -> {
                PluginFactory.create(DependencyLookup(this,0))
            }
            is WaitingScreen -> {
                PluginFactory.create(ScreenActionFunction(this, screen,0))
            }
            is AllPermissionsConfiguration -> {
                PluginFactory.create(DependencyLookup(this,1))
            }
            is MessageType -> {
                PluginFactory.create(DependencyLookup(this,2))
            }
        }
    }
}
