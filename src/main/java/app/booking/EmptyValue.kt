package app.booking

import android.os.Parcel
import android.os.Parcelable

/**
 * Nothing is shown over the create-receipt form. One int is written so that
 * BookingParcelCreator reads it back the same way.
 */
object EmptyValue : BookingTarget() {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<Any> = BookingParcelCreator(29)
}
