package app.pinhash

import android.os.Parcel
import android.os.Parcelable
import pin.PinHashItem

/**
 * The PIN sign-in's first route: the PIN input, with no child over it.
 */
object EmptyPinHashItem : PinHashItem() {

    override fun describeContents(): Int = 0

    /** A single int, which [PinHashItemCreator] reads back (kind 24). */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<EmptyPinHashItem> = PinHashItemCreator(24)
}
