package app.ralreza

import javax.inject.Provider
import app.download.BuildParams
import rib.plugin.NoChildren as LoadingPlugin
import bottomsheet.BottomSheetDialogSpec
import app.router.BaseRouterBuilder
import app.plugin.Plugin
import rib.plugin.createRibChildPlugin
import app.backstack.Backstack
import app.routing.Routing
import app.view.BottomSheetPayload
import app.ralreza.RalreZaInitial as LoadingPlaceholder
import app.ralreza.RalreZaInstallation as Facts
import ui.dialog.BottomSheetDialogPlugin

/**
 * Chooses the child plugin for each RalreZaRouting configuration. Each screen opens either as a
 * bottom sheet or as an inline child, depending on the payload.
 */
class RalreZaRibRouter(
    buildParams: BuildParams,
    routingSource: Backstack,
    val giveAccessBuilderProvider: Provider<*>,
    val installationBuilderProvider: Provider<*>
) : BaseRouterBuilder(
    buildParams,
    routingSource
) {

    override fun createPlugin(routing: Routing): Plugin {
        // This throws ClassCastException if the input is not RalreZaRib.Payload. It is read again on
        // every child build.
        val payload = buildParams.input as BottomSheetPayload
        return when (val placeholder = routing.configuration as RalreZaScreen) {
            is LoadingPlaceholder -> LoadingPlugin()
            is SoldaNia -> {
                if (payload.asBottomSheet) {
                    val dialog = BottomSheetDialogSpec {
                        // The provider is called only when the dialog content is built, so no
                        // builder is created for a route that is never shown.
                        it.factory = GiveAccessFactory(this, placeholder)
                    }
                    BottomSheetDialogPlugin(dialog)
                } else {
                    createRibChildPlugin(GiveAccessFactory(this, placeholder))
                }
            }
            is Facts -> {
                if (payload.asBottomSheet) {
                    val dialog = BottomSheetDialogSpec {
                        it.factory = InstallationFactory(this)
                    }
                    BottomSheetDialogPlugin(dialog)
                } else {
                    // The same configuration gets the same builder call on both paths. Only the
                    // container differs.
                    createRibChildPlugin(InstallationFactory(this))
                }
            }
        }
    }
}
