/*
 * Parcelable payload carrying a business activity type as the registration status.
 */
package app.payload

import android.os.Parcel
import android.os.Parcelable
import app.payload.ReceiptPayloadCreator as ParcelCreator
import account.BusinessActivityType

internal class RegistrationStatusPayload(
        val registrationStatus: BusinessActivityType
) : EncryptedReceiptPayload() {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, i: Int) {
        // Only the enum constant's name is written, so the reading side must map that name back to
        // a constant.
        out.writeString(registrationStatus.name)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<RegistrationStatusPayload> = ParcelCreator(10)
    }
}
