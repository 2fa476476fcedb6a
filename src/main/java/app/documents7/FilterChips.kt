package app.documents7

import android.widget.CompoundButton
import app.parcel.SelfEmployedAcceptanceActFilter
import app.parcel.SelfEmployedAgreementFilter

/** The filters screen's apply button: the chosen filters go to the documents list. */
object ApplyMarker : ConstraintContentLambda()

/**
 * The filters screen's document type chips: a chip checked or unchecked sends its type filter
 * with the new state ([DocumentFilterEvent]), the agreements chip the self-employed agreements'
 * and the acts chip the acceptance acts'.
 */
class FilterChipListener(private val owner: DocumentsFiltersView) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        val filter = if (button === owner.viewBinding.documentsFiltersSelfEmployedAgreementsChip) {
            SelfEmployedAgreementFilter(isChecked, "SelfEmployedAgreement")
        } else {
            SelfEmployedAcceptanceActFilter(isChecked, "SelfEmployedAcceptanceAct")
        }
        owner.events.c(DocumentFilterEvent(filter))
    }
}
