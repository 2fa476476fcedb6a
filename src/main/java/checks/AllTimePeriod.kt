package checks

import android.os.Parcel
import android.os.Parcelable

/**
 * The whole time the tax service keeps receipts for: the list's default period.
 */
object AllTimePeriod : ParcelableModel() {

    @JvmField
    val CREATOR: Parcelable.Creator<AllTimePeriod> = PeriodParcelCreator(7).typed()

    /**
     * Writes only the marker 1; the creator reads it past and gives back this one instance.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    override fun describeContents(): Int = 0

    override fun toString(): String = "AllTime"
}
