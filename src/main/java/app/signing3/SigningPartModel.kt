/*
 * Describes one signer's part of a document. writeToParcel writes seven strings in declared field
 * order, with the signer type and status enums stored by constant name. SigningParcelCreator must
 * follow that order when reading.
 */
package app.signing3

import android.os.Parcel
import android.os.Parcelable
import app.documents.model.SignerType
import app.documents.model.SigningStatus
import app.signing3.SigningParcelCreator

data class SigningPartModel(val partId: String, val partName: String, val partType: SignerType, val status: SigningStatus, val signerId: String, val signerName: String, val signedAtUtc: String): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(partId)
            writeString(partName)
            writeString(partType.name)
            writeString(status.name)
            writeString(signerId)
            writeString(signerName)
            writeString(signedAtUtc)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SigningPartModel> = SigningParcelCreator(7)
    }
}
