/*
 * Parcelable period bounded by two date strings, written start first, then end. The shared
 * PeriodParcelCreator built with code 5 reads it back, so the write order here must match what
 * that creator reads.
 */
package checks

import android.os.Parcel
import android.os.Parcelable
import checks.PeriodParcelCreator as ParcelCreator

data class CustomPeriod(
    val formingDateStart: String,
    val formingDateEnd: String
) : ParcelableModel() {

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<CustomPeriod> = ParcelCreator(5) as Parcelable.Creator<CustomPeriod>
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(formingDateStart)
        out.writeString(formingDateEnd)
    }

    override fun describeContents(): Int = 0

    override fun toString(): String =
        "Custom(formingDateStart=$formingDateStart, formingDateEnd=$formingDateEnd)"
}
