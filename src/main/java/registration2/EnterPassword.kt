/*
 * Back-stack entry for the password step, pushed on PasswordRequested; it wraps the profile
 * payload and parcels it as a nested Parcelable using the flags it receives.
 */
package registration2

import android.os.Parcel
import android.os.Parcelable
import app.model2.ProfileOnlyPayload
import registration.confirmbysms.ParcelCreator

data class EnterPassword(
    val payload: ProfileOnlyPayload,
) : DecorationContent() {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(payload, flags)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<EnterPassword> = ParcelCreator(19)
    }
}
