/*
 * Parcelable payload carrying one document id, written to the parcel as a single string.
 */
package app.payload

import android.os.Parcel
import android.os.Parcelable
import app.payload.ReceiptPayloadCreator as ParcelCreator

internal class DocumentIdPayload(val documentId: String) : ReceiptPayloadBase() {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, i: Int) {
        out.writeString(documentId)
    }

    companion object {

        /**
         * Built from ReceiptPayloadCreator with its own numeric argument.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<DocumentIdPayload> = ParcelCreator(5)
    }
}
