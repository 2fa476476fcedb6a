/*
 * Wraps a list of CancelReasonItem so the whole list travels in one Parcel. writeToParcel writes
 * the count, then each item through the item's own writeToParcel. createFromParcel reads the count
 * and calls CancelReasonItem.createFromParcel that many times, so both sides must keep the same
 * layout and order. Equality and hash come from the list alone.
 */
package app.parcel4

import android.os.Parcel
import android.os.Parcelable

class CancelReasons(
    cancelReasons: ArrayList<CancelReasonItem>
) : Parcelable {

    /**
     * The constructor's ArrayList is kept as the same object, exposed only as a read-only List.
     */
    val cancelReasons: List<CancelReasonItem> = cancelReasons

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.let { parcel ->
            parcel.writeInt(cancelReasons.size)
            cancelReasons.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<CancelReasons> {
        // Reads the size written by writeToParcel, then each item in order
        override fun createFromParcel(parcel: Parcel): CancelReasons {
            val size = parcel.readInt()
            val cancelReasons = ArrayList<CancelReasonItem>(size)
            repeat(size) {
                cancelReasons.add(CancelReasonItem.createFromParcel(parcel))
            }
            return CancelReasons(cancelReasons)
        }

        override fun newArray(size: Int): Array<out CancelReasons?> {
            return arrayOfNulls(size)
        }
    }


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CancelReasons) return false

        if (cancelReasons != other.cancelReasons) return false

        return true
    }

    override fun hashCode(): Int {
        return cancelReasons.hashCode()
    }

    override fun toString(): String {
        return "CancelReasonsModel(cancelReasons=$cancelReasons)"
    }

}
