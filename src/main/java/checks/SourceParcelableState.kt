/*
 * Parcelable snapshot of the checks filter, the income type and period. The enum is stored by name
 * and the period is nested as a parcelable; PeriodParcelCreator with code 8 must read them back in
 * that order.
 */
package checks

import android.os.Parcel
import android.os.Parcelable
import checks.PeriodParcelCreator as ParcelCreator
import payment.copy.IncomeType

class SourceParcelableState(
    val sourceType: IncomeType,
    val sourcePeriod: ParcelableModel
) : Parcelable {

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<SourceParcelableState> =
            ParcelCreator(8) as Parcelable.Creator<SourceParcelableState>
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(sourceType.name)
        out.writeParcelable(sourcePeriod, flags)
    }

    override fun describeContents(): Int = 0
}
