/*
 * Builds the documents list and loading layout nodes for the router. With index 1 it instead
 * points a bottom sheet's factory at a new instance with index 0.
 */
package documents.injection

import bottomsheet.BottomSheetDialog
import documents.list.DocumentsListBuilder
import documents.list.DocumentsListDefaults
import flags.BooleanFlag
import loading.LoadingLayoutBuilder
import rib.build.BuildContext

// Node factories of the documents router, selected by [index].
class RoutingFactoryLambda(
    val router: DocumentsRouter,
    val index: Int,
) : (Any?) -> Any? {

    override operator fun invoke(param: Any?): Any? = when (index) {
        0 -> {
            // The list always gets the fixed DocumentsListDefaults, and no route data is passed.
            val buildContext = param as BuildContext
            (router.documentsListBuilderProvider.get() as DocumentsListBuilder)
                .build(buildContext, DocumentsListDefaults)
        }
        1 -> {
            (param as BottomSheetDialog).factory = RoutingFactoryLambda(router, 0)
            Unit
        }
        else -> {
            // Any index other than 0 or 1, such as 2 from the router, builds the loading layout
            // with the flag set to true.
            val buildContext = param as BuildContext
            (router.loadingLayoutBuilderProvider.get() as LoadingLayoutBuilder)
                .build(buildContext, BooleanFlag(true))
        }
    }
}
