/*
 * Acts as a one-argument function that, depending on the mode, either builds a child screen from a
 * BuildContext or installs such a builder into a BottomSheetDialog. SigningRouter creates it with
 * mode 1, 3 or 4. Modes 1 and 3 are handed to bottom-sheet specs and, once invoked, install a copy
 * of themselves in mode 0 or 2. Mode 4 builds the PDF viewer directly. Builders come from the
 * router's providers, and the route is cast to the type its mode expects.
 */
package app.edo.signing

import app.payload.RibBuilder as ActsListFactory
import bottomsheet.BottomSheetDialog
import rib.build.BuildContext
import app.rib.nodes.ScreenNode as ActivityHost
import app.rib.nodes.ScreenNode as ViewEvent
import app.payload.RibBuilder as FilePayloadSupplier
import app.signing.RibSigningConfirmationBuilder as SigningInfoBuilder
import app.signing.Payload as SigningPayload
import app.edo.signing.ActsListRoute as FocusState
import kotlin.jvm.internal.Lambda

// Modes: 0 builds the acts list, 2 the signing confirmation, 4 the PDF viewer;
// 1 and 3 install the factory for modes 0 and 2 into a dialog.
class RouterFactoryLambda(
    val router: SigningRouter,
    val route: DecorationUpdateScope,
    val mode: Int,
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Mode 0 builds from the ActsListRoute's payload, and every other mode builds the PDF viewer,
     * so a route of the wrong type ends in a ClassCastException.
     */
    fun build(context: BuildContext): ViewEvent {
        return when (mode) {
            0 -> (router.actsListProvider.get() as ActsListFactory).build(context, (route as FocusState).payload)
            else -> (router.ribPdfViewerProvider.get() as FilePayloadSupplier).build(context, (route as PdfViewer).payload)
        }
    }

    /**
     * Mode 1 maps to 0 and any other mode maps to 2, so mode 3 yields the signing confirmation
     * builder. The same router and route are carried over.
     */
    fun configure(bottomSheetDialog: BottomSheetDialog) {
        when (mode) {
            1 -> bottomSheetDialog.factory = RouterFactoryLambda(router, route, 0)
            else -> bottomSheetDialog.factory = RouterFactoryLambda(router, route, 2)
        }
    }

    override fun invoke(p1: Any?): Any? {
        return when (mode) {
            0 -> build(p1 as BuildContext)
            1 -> {
                configure(p1 as BottomSheetDialog)
                Unit
            }
            2 -> {
                // Wraps the SigningConfirmation's strategy in an app.signing.Payload before
                // building, and casts the result to a ScreenNode.
                val context = p1 as BuildContext
                (router.signingConfirmationProvider.get() as SigningInfoBuilder)
                    .build(context, SigningPayload((route as SigningConfirmation).strategy)) as ActivityHost
            }
            3 -> {
                configure(p1 as BottomSheetDialog)
                Unit
            }
            else -> build(p1 as BuildContext)
        }
    }
}
