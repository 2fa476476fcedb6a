package app.cyradex

import android.os.Parcel
import android.os.Parcelable
import app.citizenship.Citizenship

/**
 * Reads back the document photo flow's [SavedState] ([kind] 22) in the order its writeToParcel
 * wrote it: the type code, the citizenship's name, the passport flag as an int.
 */
class SavedStateCreator(private val kind: Int) : Parcelable.Creator<SavedState> {

    override fun createFromParcel(parcel: Parcel): SavedState {
        require(kind == 22) { "No flow state is parcelled under kind $kind" }
        return SavedState(
            parcel.readString(),
            Citizenship.valueOf(parcel.readString()!!),
            parcel.readInt() != 0,
        )
    }

    override fun newArray(size: Int): Array<SavedState?> = arrayOfNulls(size)
}
