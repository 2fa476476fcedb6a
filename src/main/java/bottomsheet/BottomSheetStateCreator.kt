package bottomsheet

import android.os.Parcel
import android.os.Parcelable

/**
 * Reads a [BottomSheetState] back in the order writeToParcel wrote it: state, skipCollapsed,
 * hideable, cancelable, peekHeight.
 */
class BottomSheetStateCreator : Parcelable.Creator<BottomSheetState> {
    override fun createFromParcel(parcel: Parcel): BottomSheetState {
        val state = parcel.readInt()
        val skipCollapsed = parcel.readInt() != 0
        val hideable = parcel.readInt() != 0
        val cancelable = parcel.readInt() != 0
        val peekHeight = parcel.readInt()
        return BottomSheetState(state, peekHeight, skipCollapsed, hideable, cancelable)
    }

    override fun newArray(size: Int): Array<BottomSheetState?> = arrayOfNulls(size)
}
