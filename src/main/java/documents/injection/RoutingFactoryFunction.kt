/*
 * Builds the filters, filter selector and PDF viewer nodes for their routes, or installs a new
 * instance of itself on a bottom sheet or dialog host, which then does the building. In every
 * branch the cast of route must match the index, or it throws ClassCastException.
 */
package documents.injection

import app.filters.DocumentsFiltersBuilder
import app.filters.FiltersPayload
import app.node.FilePayload
import pdfviewer.PdfViewerBuilder
import bottomsheet.BottomSheetDialog
import dialog.host.DialogBuilder
import app.confirmation.ConfirmationBuilder as FilterSelectorBuilder
import rib.build.BuildContext
import app.rib.nodes.ScreenNode as ComponentNode

// Route-specific node factories of the documents router, selected by [index].
class RoutingFactoryFunction(
    val router: DocumentsRouter,
    val route: RalreZaConfiguration,
    val index: Int,
) : (Any?) -> Any? {

    /**
     * Index 2 builds the filter selector. Every other index, which means 4 when called from the
     * router, builds the PDF viewer from the route's Uri and title.
     */
    fun buildNode(buildContext: BuildContext): ComponentNode = when (index) {
        2 -> (router.filterSelectorBuilderProvider.get() as FilterSelectorBuilder)
            .build(buildContext, (route as FilterSelector).payload)
        else -> (router.pdfViewerBuilderProvider.get() as PdfViewerBuilder)
            .build(buildContext, (route as PdfViewer).let { FilePayload(it.fileUri, it.title) })
    }

    override operator fun invoke(param: Any?): Any? = when (index) {
        0 -> {
            val buildContext = param as BuildContext
            (router.documentsFiltersBuilderProvider.get() as DocumentsFiltersBuilder)
                .build(buildContext, FiltersPayload((route as FiltersScreen).filtersModel))
        }
        1 -> {
            (param as BottomSheetDialog).factory = RoutingFactoryFunction(router, route, 0)
            // This branch returns Unit after the setup. The installed index 0 is invoked later
            // with a BuildContext to build the filters screen.
            Unit
        }
        2 -> buildNode(param as BuildContext)
        3 -> {
            (param as DialogBuilder).listener = RoutingFactoryFunction(router, route, 2)
            Unit
        }
        else -> buildNode(param as BuildContext)
    }
}
