/*
 * Immutable snapshot of a locale code and seven Double amounts, which TaxReducer replaces through
 * copy. It converts to TaxStateSavedState and back field for field, so a new property must be
 * added to the constructor, both conversions, TaxStateSavedState and toString together.
 */
package app.ui5

import android.os.Parcelable
import app.model.ModelBase
import app.model.ParcelBridge

data class TaxState(
    val locale: String,
    val currentMonthTax: Double,
    val currentMonthTaken: Double,
    val previousMonthTotal: Double,
    val previousMonthTax: Double,
    val previousMonthDebt: Double,
    val previousMonthPenalty: Double,
    val previousMonthTaken: Double
) : ModelBase(), ParcelBridge {

    /**
     * Copies every field by name into a fresh Parcelable.
     */
    override fun toParcelable(): Parcelable = TaxStateSavedState(
        locale = locale,
        currentMonthTax = currentMonthTax,
        currentMonthTaken = currentMonthTaken,
        previousMonthTotal = previousMonthTotal,
        previousMonthTax = previousMonthTax,
        previousMonthDebt = previousMonthDebt,
        previousMonthPenalty = previousMonthPenalty,
        previousMonthTaken = previousMonthTaken
    )

    /**
     * Builds a new instance rather than changing this one, so the receiver's values do not matter
     * on success.
     */
    override fun fromParcelable(parcelable: Parcelable): ParcelBridge =
        if (parcelable is TaxStateSavedState) {
            TaxState(
                locale = parcelable.locale,
                currentMonthTax = parcelable.currentMonthTax,
                currentMonthTaken = parcelable.currentMonthTaken,
                previousMonthTotal = parcelable.previousMonthTotal,
                previousMonthTax = parcelable.previousMonthTax,
                previousMonthDebt = parcelable.previousMonthDebt,
                previousMonthPenalty = parcelable.previousMonthPenalty,
                previousMonthTaken = parcelable.previousMonthTaken
            ).apply {
                // enabled, inherited from ModelBase, is set only on the restored copy.
                enabled = true
            }
        } else {
            // Any other Parcelable leaves the current state in place instead of failing.
            this
    }

    /**
     * The label is State rather than TaxState, with fields in constructor order.
     */
    override fun toString(): String =
        "State(locale=$locale, currentMonthTax=$currentMonthTax, currentMonthTaken=$currentMonthTaken, " +
            "previousMonthTotal=$previousMonthTotal, previousMonthTax=$previousMonthTax, " +
            "previousMonthDebt=$previousMonthDebt, previousMonthPenalty=$previousMonthPenalty, " +
            "previousMonthTaken=$previousMonthTaken)"

}
