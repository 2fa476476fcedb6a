/*
 * A Parcelable with no fields: writeToParcel writes the single int 1, and CREATOR comes from
 * RequisitesParcelCreator.
 */
package app.requisites

import app.navigation.RequisitesParcelCreator as ParcelCreator
import android.os.Parcel
import android.os.Parcelable

class ParcelableMarker : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ParcelableMarker> = ParcelCreator(15)
    }
}
