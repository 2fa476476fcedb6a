package app.edo.signing

import android.os.Parcel
import android.os.Parcelable
import app.edo.signing.SigningRouteParcelCreator as ParcelCreator

/**
 * The signing root's loading layout: shown while the documents load, and when a confirmation ends.
 */
object EmptyRoute : DecorationUpdateScope() {
    override fun describeContents(): Int = 0

    /** One int, read back and dropped by the creator, so the parcel is never empty. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    @Suppress("unused", "UNCHECKED_CAST")
    @JvmField
    val CREATOR: Parcelable.Creator<EmptyRoute> = ParcelCreator(1) as Parcelable.Creator<EmptyRoute>
}
