/*
 * Handles taps on the three filter chips of DocumentsListView, picking its behaviour from the
 * action code. Code 0 only emits the filters-chip event. The other codes toggle one of two filter
 * flags on the owner, clear the other one, and emit FilterChangedAction with the new state.
 */
package app.documents3

import android.view.View
import app.parcel.SelfEmployedAcceptanceActFilter
import app.documents3.EmptyStateEvent as FiltersChipClicked
import app.parcel.SelfEmployedAgreementFilter

class ChipClickListener(
    private val owner: DocumentsListView,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                owner.eventRelay.accept(FiltersChipClicked)
            }
            1 -> {
                // Clearing the acts flag first makes the two filters exclusive; tapping agreements
                // while acts is on leaves only agreements checked.
                owner.actsChecked = false
                owner.selfEmployedAgreementChecked = !owner.selfEmployedAgreementChecked
                val filter = SelfEmployedAgreementFilter(
                    owner.selfEmployedAgreementChecked,
                    "SelfEmployedAgreement"
                )
                owner.eventRelay.accept(FilterChangedAction(filter))
            }
            else -> {
                owner.selfEmployedAgreementChecked = false
                owner.actsChecked = !owner.actsChecked
                val filter = SelfEmployedAcceptanceActFilter(
                    owner.actsChecked,
                    "SelfEmployedAcceptanceAct"
                )
                owner.eventRelay.accept(FilterChangedAction(filter))
            }
        }
    }
}
