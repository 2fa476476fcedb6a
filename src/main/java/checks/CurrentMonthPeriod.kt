package checks

import android.os.Parcel
import android.os.Parcelable

/**
 * The month under way, from its first day to the first day of the next.
 */
object CurrentMonthPeriod : ParcelableModel() {

    @JvmField
    val CREATOR: Parcelable.Creator<CurrentMonthPeriod> = PeriodParcelCreator(4).typed()

    /**
     * Writes only the marker 1; the creator reads it past and gives back this one instance.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    override fun describeContents(): Int = 0

    override fun toString(): String = "CurrentMonth"
}
