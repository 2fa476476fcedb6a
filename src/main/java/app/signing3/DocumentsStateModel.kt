/*
 * Holds signing state that can be written into a parcel. Booleans go in as ints, 1 for true and 0
 * for false. Each list is written as its size followed by its elements, so an empty list becomes a
 * single 0. The continuation token sits between the two lists, and SigningParcelCreator must read
 * everything in this order.
 */
package app.signing3

import android.os.Parcel
import android.os.Parcelable
import app.signing3.SigningParcelCreator

data class DocumentsStateModel(val documentsSigningIsEnabled: Boolean = false, val pepIsIssued: Boolean = false, val documents: List<DocumentModel> = listOf(), val continuationToken: String = "", val documentInfosList: List<DocumentInfoModel> = listOf()): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeInt(if (documentsSigningIsEnabled) 1 else 0)
            writeInt(if (pepIsIssued) 1 else 0)
            writeInt(documents.size)
            for (document in documents) {
                document.writeToParcel(this, flags)
            }
            writeString(continuationToken)
            writeInt(documentInfosList.size)
            for (documentInfo in documentInfosList) {
                documentInfo.writeToParcel(this, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DocumentsStateModel> = SigningParcelCreator(5)
    }
}
