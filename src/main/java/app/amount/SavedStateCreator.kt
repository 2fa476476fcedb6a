package app.amount

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

/**
 * Reads a SavedState back in the order writeToParcel wrote it: the edit flag, the id, the name,
 * the amount (serialized, so its scale survives) and the validity flag.
 */
class SavedStateCreator : Parcelable.Creator<SavedState> {
    override fun createFromParcel(parcel: Parcel): SavedState = SavedState(
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readSerializable() as BigDecimal,
        parcel.readInt() != 0
    )

    override fun newArray(size: Int): Array<SavedState?> = arrayOfNulls(size)
}
