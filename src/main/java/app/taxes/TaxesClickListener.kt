/*
 * Handles taps on the taxes screen's info views and download button, choosing the action from an
 * index fixed when the listener is built. Indexes 0 to 2 show dialogs that TaxesRib.accept must
 * already have created. Any other index reports TaxUiEventDone through the rib's relay and shows a
 * freshly built modal about the payment order.
 */
package app.taxes

import android.view.View
import modal.ModalDialogBuilder
import permission.PermissionClickListener
import app.provider.ActivityProvider
import ru.selnotix.sol.R

class TaxesClickListener(
    val taxesRib: TaxesRib,
    val ordinal: Int
) : View.OnClickListener {

    // ordinal tells which of the taxes views this listener is attached to
    override fun onClick(v: View) {
        when (ordinal) {
            0 -> taxesRib.currentMonthTaxInfoDialog.show()
            1 -> taxesRib.currentMonthTakenInfoDialog.show()
            2 -> taxesRib.previousMonthTotalInfoDialog.show()
            else -> {
                // Only this branch emits an event, and the dialog below is rebuilt on every tap
                // rather than kept on the rib.
                taxesRib.events.accept(TaxUiEventDone)
                val context = ActivityProvider.getContext(taxesRib)
                ModalDialogBuilder(context).apply {
                    setHeader(R.string.taxes_previous_month_payment_order_info_title)
                    setMainText(
                        context.resources.getString(R.string.taxes_previous_month_payment_order_info_message)
                    )
                    isHorizontalButtons = true
                    setNeutralButton(R.string.taxes_previous_month_payment_order_info_cancel, PermissionClickListener(2))
                    isCancelable = true
                }
                    .build()
                    .show()
            }
        }
    }
}
