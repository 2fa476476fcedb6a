package checks

import android.os.Parcel
import android.os.Parcelable

/**
 * The month before this one, from its first day to this month's first day.
 */
object PreviousMonthPeriod : ParcelableModel() {

    @JvmField
    val CREATOR: Parcelable.Creator<PreviousMonthPeriod> = PeriodParcelCreator(6).typed()

    /**
     * Writes only the marker 1; the creator reads it past and gives back this one instance.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    override fun describeContents(): Int = 0

    override fun toString(): String = "PreviousMonth"
}
