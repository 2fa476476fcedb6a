/*
 * Parcelable bundle of a password state plus an optional reset token and an optional current
 * password; as a data class, its equality covers all three fields.
 */
package app.auth.model

import android.os.Parcel
import android.os.Parcelable

import app.auth.model.ParcelCreator as PayloadCreator

data class Payload
constructor(
    val strategy: PasswordState,
    val resetPasswordToken: String?,
    val currentPassword: String?
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeParcelable stores the concrete class with the object, so a subtype such as
        // FlagPayload can be read back; the two strings follow and may be null.
        parcel.writeParcelable(strategy, flags)
        parcel.writeString(resetPasswordToken)
        parcel.writeString(currentPassword)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Payload> = PayloadCreator(18)
    }
}
