/*
 * Performs the two-step dialog setup for the checks routes in one function class. An odd kind is
 * called with the dialog or dialog builder and stores a new RoutingLambda whose kind is one lower.
 * That even kind is later called with a BuildContext and builds the screen from a provider on
 * ChecksRibBuilder, using data taken from the route. For example, kind 3 on a BottomSheetDialog
 * sets its factory to kind 2, which builds a MelbeRexBuilder screen from the ViewCheck link.
 */
package app.checks2

import bottomsheet.BottomSheetDialog
import app.confirmation.ConfirmationBuilder as LambdaCancelCheck
import app.payload.RibBuilder as ListChecksBuilder
import app.checks2.ProfileParcelable as ListChecksPayload
import app.checks2.ListChecks as ListChecksAction
import app.checks2.ViewCheck as ViewCheckAction
import app.checks2.CancelCheck as CancelCheckAction
import app.checks2.CreateCheck as CreateCheckAction
import rib.build.BuildContext
import app.booking.CreateCheckBuilder
import app.booking.Payload
import dialog.host.DialogBuilder
import app.rib.nodes.ScreenNode
import app.melberex.EncryptedReceiptState
import app.melberex.MelbeRexBuilder

// One function class serves every routing step; kind selects which step it performs.
class RoutingLambda(
    val builder: ChecksRibBuilder,
    val route: CheckAction,
    val kind: Int,
) : (Any) -> Any {
    override operator fun invoke(p1: Any): Any {
        return when (kind) {
            // Both p1 and route are cast to the types this kind expects, and a mismatch throws
            // ClassCastException.
            0 -> buildRoute(p1 as BuildContext)
            1 -> configureFactory(p1 as BottomSheetDialog)
            2 -> buildRoute(p1 as BuildContext)
            3 -> configureFactory(p1 as BottomSheetDialog)
            4 -> handleCancellation(p1 as BuildContext)
            5 -> configureErrorHandler(p1 as DialogBuilder)
            6 -> buildRoute(p1 as BuildContext)
            else -> configureFactory(p1 as BottomSheetDialog)
        }
    }

    fun buildRoute(context: BuildContext): ScreenNode {
        return when (kind) {
            0 -> (builder.listCheckBuilderProvider.get() as ListChecksBuilder).build(
                context,
                ListChecksPayload((route as ListChecksAction).profile)
            )

            2 -> (builder.melbeRexBuilderProvider.get() as MelbeRexBuilder).build(
                context,
                EncryptedReceiptState((route as ViewCheckAction).checkLink)
            )

            else -> (builder.createCheckBuilderProvider.get() as CreateCheckBuilder).build(
                context,
                Payload((route as CreateCheckAction).copiedCheck)
            )
        }
    }

    fun configureFactory(dialog: BottomSheetDialog) {
        dialog.factory = when (kind) {
            1 -> RoutingLambda(builder, route, 0)
            3 -> RoutingLambda(builder, route, 2)
            else -> RoutingLambda(builder, route, 6)
        }
    }

    private fun handleCancellation(p1: BuildContext) =
        LambdaCancelCheck(builder.cancelCheckNewsConsumer)
            .build(p1, (route as CancelCheckAction).payload)

    private fun configureErrorHandler(p1: DialogBuilder) {
        p1.listener = RoutingLambda(builder, route, 4)
    }
}
