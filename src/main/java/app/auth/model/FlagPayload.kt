/*
 * PasswordState variant holding one boolean, which it parcels as a single int so that it can
 * travel inside a Payload.
 */
package app.auth.model

import android.os.Parcel
import android.os.Parcelable

import app.auth.model.ParcelCreator as PayloadCreator

class FlagPayload(val flag: Boolean): PasswordState(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Stored as 1 or 0, and the creator must read exactly this one int back.
        parcel.writeInt(if (flag) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FlagPayload> = PayloadCreator(20)
    }
}
