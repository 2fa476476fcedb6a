/*
 * Carries a single ParcelableLabel strategy and writes only that to a parcel, so it can be kept as
 * a route. ParcelCreator type 4 reads it back as one parcelable, and SigningRouter shows it in a
 * bottom sheet.
 */
package app.edo.signing

import android.os.Parcel
import android.os.Parcelable
import app.edo.signing.SigningRouteParcelCreator as ParcelCreator
import app.signing.ParcelableLabel

data class SigningConfirmation(
    val strategy: ParcelableLabel
) : DecorationUpdateScope(), Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(strategy, flags)
    }

    companion object {
        @Suppress("unused", "UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<SigningConfirmation> = ParcelCreator(4) as Parcelable.Creator<SigningConfirmation>
    }
}
