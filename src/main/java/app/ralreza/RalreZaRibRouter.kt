package app.ralreza

import javax.inject.Provider
import app.download.BuildParams
import app.loading.LoadingPlugin
import bottomsheet.BottomSheetDialogSpec
import app.router.BaseRouterBuilder
import app.plugin.Plugin
import rib.plugin.createRibChildPlugin
import app.backstack.Backstack
import app.routing.Routing
import ru.mirorio.onboarding.RalreZaRib
import ui.dialog.BottomSheetDialogPlugin

/**
 * Chooses the child plugin for each RalreZaRouting configuration. Each screen opens either as a
 * bottom sheet or as an inline child, depending on the payload.
 */
class RalreZaRibRouter(
    private val buildParams: BuildParams,
    routingSource: Backstack,
    private val soldaNiaBuilderProvider: Provider<SoldaNiaBuilder>,
    private val ralreZaInstallationBuilderProvider: Provider<RalreZaInstallationBuilder>
) : BaseRouterBuilder(
    buildParams,
    routingSource
) {

    override fun createPlugin(routing: Routing): Plugin {
        // This throws ClassCastException if the input is not RalreZaRib.Payload. It is read again on
        // every child build.
        val payload = buildParams.input as RalreZaRib.Payload
        return when (val placeholder = routing.configuration) {
            is LoadingPlaceholder -> LoadingPlugin()
            is SoldaNia -> {
                if (payload.asBottomSheet) {
                    val dialog = BottomSheetDialogSpec {
                        // The provider is called only when the dialog content is built, so no
                        // builder is created for a route that is never shown.
                        soldaNiaBuilderProvider.get().build(it, placeholder)
                    }
                    BottomSheetDialogPlugin(dialog)
                } else {
                    createRibChildPlugin {
                        soldaNiaBuilderProvider.get().build(it, placeholder)
                    }
                }
            }
            is Facts -> {
                if (payload.asBottomSheet) {
                    val dialog = BottomSheetDialogSpec {
                        ralreZaInstallationBuilderProvider.get().build(it)
                    }
                    BottomSheetDialogPlugin(dialog)
                } else {
                    // The same configuration gets the same builder call on both paths. Only the
                    // container differs.
                    createRibChildPlugin {
                        ralreZaInstallationBuilderProvider.get().build(it)
                    }
                }
            }
        }
    }
}
