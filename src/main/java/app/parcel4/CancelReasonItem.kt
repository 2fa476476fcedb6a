/*
 * Holds one cancel reason as a code and description pair and carries it through an Android Parcel.
 * writeToParcel writes the two strings in that order, and CREATOR reads them back in the same
 * order.
 */
package app.parcel4

import android.os.Parcel
import android.os.Parcelable

class CancelReasonItem(
    val code: String,
    val description: String
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(code)
        dest.writeString(description)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<CancelReasonItem> {
        /**
         * Both reads use !!, so a parcel with a null string in either position throws instead of
         * building an item.
         */
        override fun createFromParcel(parcel: Parcel) =
            CancelReasonItem(
                parcel.readString()!!,
                parcel.readString()!!,
            )

        override fun newArray(size: Int): Array<out CancelReasonItem?> {
            return arrayOfNulls(size)
        }
    }


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CancelReasonItem) return false

        if (code != other.code) return false
        if (description != other.description) return false

        return true
    }

    override fun hashCode(): Int {
        var result = code.hashCode()
        result = 31 * result + description.hashCode()
        return result
    }

    override fun toString(): String {
        return "CancelReasonItemModel(code=$code, description=$description)"
    }
}
