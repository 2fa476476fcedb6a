/*
 * Parcelable mirror of TaxState's eight values, written as one string followed by seven doubles.
 */
package app.ui5

import android.os.Parcel
import android.os.Parcelable
import app.ui5.TaxParcelCreator as RouteParcelCreator

class TaxStateSavedState(
    val locale: String,
    val currentMonthTax: Double,
    val currentMonthTaken: Double,
    val previousMonthTotal: Double,
    val previousMonthTax: Double,
    val previousMonthDebt: Double,
    val previousMonthPenalty: Double,
    val previousMonthTaken: Double
) : Parcelable {
    override fun describeContents(): Int = 0
    /**
     * A Parcel is read back in sequence, so the creator must read the string first and then the
     * doubles in this order, or every value lands in the wrong field.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(locale)
        out.writeDouble(currentMonthTax)
        out.writeDouble(currentMonthTaken)
        out.writeDouble(previousMonthTotal)
        out.writeDouble(previousMonthTax)
        out.writeDouble(previousMonthDebt)
        out.writeDouble(previousMonthPenalty)
        out.writeDouble(previousMonthTaken)
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TaxStateSavedState> = RouteParcelCreator(29) as Parcelable.Creator<TaxStateSavedState>
    }
}
