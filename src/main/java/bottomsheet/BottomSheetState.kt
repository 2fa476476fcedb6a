/*
 * Holds a sheet's behavior settings as an immutable Parcelable value so they survive save and
 * restore. BottomSheetView replaces dialog.state with a copy on each change rather than mutating
 * it.
 */
package bottomsheet

import android.os.Parcel
import android.os.Parcelable

data class BottomSheetState(val state: Int, val peekHeight: Int, val skipCollapsed: Boolean, val hideable: Boolean, val cancelable: Boolean) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BottomSheetState> = BottomSheetStateCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun hashCode(): Int {
        var result = state
        result = result * 31 + (if (skipCollapsed) 1 else 0)
        result = result * 31 + (if (hideable) 1 else 0)
        result = result * 31 + (if (cancelable) 1 else 0)
        return result * 31 + peekHeight
    }

    override fun toString(): String {
        return "BottomSheetRibDialogState(state=$state, skipCollapsed=$skipCollapsed, isHideable=$hideable, isCancelable=$cancelable, peekHeight=$peekHeight)"
    }

    /**
     * Fields are written in the order state, skipCollapsed, hideable, cancelable, peekHeight, with
     * each boolean stored as 1 or 0. The creator must read them back in this order, which is not
     * the constructor order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(state)
        out.writeInt(if (skipCollapsed) 1 else 0)
        out.writeInt(if (hideable) 1 else 0)
        out.writeInt(if (cancelable) 1 else 0)
        out.writeInt(peekHeight)
    }
}
