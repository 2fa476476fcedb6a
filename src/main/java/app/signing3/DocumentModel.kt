/*
 * Holds a document's list-level summary and flattens it into a parcel as six strings. The two enum
 * fields are written by their constant names. The write order, with type before status, is the
 * reverse of DocumentInfoModel's, and SigningParcelCreator must read the values back in this same
 * order.
 */
package app.signing3

import android.os.Parcel
import android.os.Parcelable
import app.documents.model.DocumentStatus as DocumentFormat
import app.documents.model.DocumentType
import app.signing3.SigningParcelCreator

data class DocumentModel(val documentId: String, val addedAtUtc: String, val title: String, val type: DocumentType,
                         val status: DocumentFormat, val companyName: String): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(documentId)
            writeString(addedAtUtc)
            writeString(title)
            writeString(type.name)
            writeString(status.name)
            writeString(companyName)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DocumentModel> = SigningParcelCreator(4)
    }
}
