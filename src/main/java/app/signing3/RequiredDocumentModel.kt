/*
 * Links a required document's id to its name. writeToParcel writes the two strings with the id
 * first, and SigningParcelCreator must read them back in that order.
 */
package app.signing3

import android.os.Parcel
import android.os.Parcelable
import app.signing3.SigningParcelCreator

data class RequiredDocumentModel(val documentId: String, val documentName: String): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(documentId)
            writeString(documentName)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RequiredDocumentModel> = SigningParcelCreator(6)
    }
}
