/*
 * Keeps a banner's visibility in its saved view state: writeToParcel writes it after the parent's
 * state, and CREATOR's private parcel constructor reads it back in that same order.
 */
package app.banner

import android.os.Parcel
import android.os.Parcelable
import android.view.View

/**
 * A banner's saved view state: whether it was shown, on top of its frame layout's state.
 */
class SavedState : View.BaseSavedState {

    /**
     * Stays VISIBLE unless the banner sets it after building the state from its superstate.
     */
    var visibility: Int = View.VISIBLE

    constructor(superState: Parcelable?) : super(superState)

    private constructor(parcel: Parcel) : super(parcel) {
        visibility = parcel.readInt()
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        super.writeToParcel(out, flags)
        out.writeInt(visibility)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<SavedState> = object : Parcelable.Creator<SavedState> {
            override fun createFromParcel(parcel: Parcel): SavedState = SavedState(parcel)

            override fun newArray(size: Int): Array<SavedState?> = arrayOfNulls(size)
        }
    }
}
