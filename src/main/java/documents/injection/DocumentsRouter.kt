/*
 * Maps each documents route to a bottom-sheet, dialog or plain plugin, giving every plugin a
 * factory object that reaches back into this router for the matching builder provider. For the
 * bottom sheets and the dialog, the first factory installs a second one, and the second builds the
 * node. The PDF viewer and loading layout get a building factory directly.
 */
package documents.injection

import javax.inject.Provider as BuilderProvider
import rib.plugin.RibChildPlugins as MultiTypeProvider
import bottomsheet.BottomSheetDialogSpec
import dialog.host.DialogBuilder
import app.backstack.Backstack
import app.download.BuildParams
import app.plugin.Plugin
import app.router.BaseRouterBuilder
import app.routing.Routing
import ui.dialog.BottomSheetDialogPlugin
import ui.dialog.DialogPlugin

class DocumentsRouter(
    buildParams: BuildParams,
    routingSource: Backstack,
    documentsListBuilderProvider: ScreenComponentSupplier,
    documentsFiltersBuilderProvider: ScreenComponentSupplier,
    filterSelectorBuilderProvider: NewsConsumerSupplier,
    pdfViewerBuilderProvider: RibNewsConsumerSupplier,
    loadingLayoutBuilderProvider: FirebaseTokenSupplier,
) : BaseRouterBuilder(buildParams, routingSource) {
    /**
     * These fields are public so the factory classes can call get() on them. Each supplier type
     * must be a javax.inject.Provider, or these assignments do not compile.
     */
    val documentsListBuilderProvider: BuilderProvider<*> = documentsListBuilderProvider
    val documentsFiltersBuilderProvider: BuilderProvider<*> = documentsFiltersBuilderProvider
    val filterSelectorBuilderProvider: BuilderProvider<*> = filterSelectorBuilderProvider
    val pdfViewerBuilderProvider: BuilderProvider<*> = pdfViewerBuilderProvider
    val loadingLayoutBuilderProvider: BuilderProvider<*> = loadingLayoutBuilderProvider

    override fun createPlugin(routing: Routing): Plugin {
        // Throws ClassCastException if the routing carries any other configuration type.
        val route = routing.configuration as RalreZaConfiguration
        // This when is an expression without else, so every RalreZaConfiguration subtype needs a
        // branch here or it won't compile.
        return when (route) {
            is DocumentsListRoute -> {
                // Index 1 sets the sheet's factory to index 0, which builds the documents list.
                BottomSheetDialogPlugin(BottomSheetDialogSpec(RoutingFactoryLambda(this, 1)))
            }
            is FiltersScreen -> {
                BottomSheetDialogPlugin(BottomSheetDialogSpec(RoutingFactoryFunction(this, route, 1)))
            }
            is FilterSelector -> {
                // Index 3 sets the dialog listener to index 2, which builds the filter selector
                // from the route's payload.
                DialogPlugin(DialogBuilder(RoutingFactoryFunction(this, route, 3)))
            }
            is PdfViewer -> MultiTypeProvider.createSolvaVel(RoutingFactoryFunction(this, route, 4))
            is LoadingLayoutConfiguration -> MultiTypeProvider.createSolvaVel(RoutingFactoryLambda(this, 2))
        }
    }
}
