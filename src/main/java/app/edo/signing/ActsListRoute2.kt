package app.edo.signing

import android.os.Parcel
import android.os.Parcelable
import app.edo.signing.SigningRouteParcelCreator as ParcelCreator

/**
 * The signing root shows nothing of its own: the screen under it stays in view.
 */
object ActsListRoute2 : DecorationUpdateScope() {
    override fun describeContents(): Int = 0

    /** One int, read back and dropped by the creator, so the parcel is never empty. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    @Suppress("unused", "UNCHECKED_CAST")
    @JvmField
    val CREATOR: Parcelable.Creator<ActsListRoute2> = ParcelCreator(2) as Parcelable.Creator<ActsListRoute2>
}
