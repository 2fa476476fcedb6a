/*
 * Acts as a two-stage factory for the booking bottom sheets. The router gives a dialog-stage
 * lambda to the sheet. When invoked, that lambda replaces the dialog's factory with a build-stage
 * lambda that has the same router and target. The build-stage lambda then builds the child from
 * the matching provider.
 */
package app.booking

import app.transfer.ServiceCheckBuilder
import app.transfer.TransferRequest
import bottomsheet.BottomSheetDialog
import app.payload.RibBuilder as CompanySearchComponent
import rib.build.BuildContext
import companysearch.SearchPayload

// Kinds 0 and 2 build the child screen; kinds 1 and 3 install the matching builder as the dialog's factory.
class FactoryLambda(
    val screen: BookingRouter,
    val item: BookingTarget,
    val kind: Int,
) : Function1<Any, Any> {
    /**
     * Kind 3 and any other unmatched value take the else branch. For the dialog stage the result
     * is Unit, returned from configureDialog.
     */
    override fun invoke(context: Any): Any = when (kind) {
        0 -> {
            val c = context as BuildContext
            val payload = item as CompanySearch
            (screen.companySearchBuilderProvider.get() as CompanySearchComponent)
                .build(c, SearchPayload(payload.nameOrInn))
        }
        1 -> configureDialog(context as BottomSheetDialog)
        2 -> {
            val c = context as BuildContext
            val payload = item as ServiceCheck
            (screen.serviceBuilderProvider.get() as ServiceCheckBuilder)
                .build(c, TransferRequest(payload.edit, payload.id, payload.name, payload.amount))
        }
        else -> configureDialog(context as BottomSheetDialog)
    }

    fun configureDialog(dialog: BottomSheetDialog) {
        when (kind) {
            1 -> dialog.factory = FactoryLambda(screen, item, 0)
            else -> dialog.factory = FactoryLambda(screen, item, 2)
        }
    }
}
