/*
 * Carries one document's full details across Android parcels, including its signing parts and
 * required documents. writeToParcel writes the scalar fields in a fixed order, then writes each
 * nested list as its size followed by every element, each through that element's own
 * writeToParcel. Reading is handed to SigningParcelCreator, which has to consume the values in
 * exactly this order.
 */
package app.signing3

import android.os.Parcel
import android.os.Parcelable
import app.documents.model.DocumentStatus as DocumentFormat
import app.documents.model.DocumentType
import app.signing3.SigningParcelCreator

data class DocumentInfoModel(val documentId: String, val addedAtUtc: String, val title: String, val status: DocumentFormat, val type: DocumentType, val uploadedBy: String, val fileHash: String,
                             val description: String, val signingParts: List<SigningPartModel>, val requiredDocuments: List<RequiredDocumentModel>): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(documentId)
            writeString(addedAtUtc)
            writeString(title)
            // Enums are written as their constant names, so renaming a constant changes what gets
            // written.
            writeString(status.name)
            writeString(type.name)
            writeString(uploadedBy)
            writeString(fileHash)
            writeString(description)
            writeInt(signingParts.size)
            for (signingPart in signingParts) {
                signingPart.writeToParcel(this, flags)
            }
            writeInt(requiredDocuments.size)
            for (requiredDocument in requiredDocuments) {
                requiredDocument.writeToParcel(this, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DocumentInfoModel> = SigningParcelCreator(3)
    }
}
