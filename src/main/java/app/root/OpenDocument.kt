/*
 * Parcelable result payload naming a document. The non-null id is the only field written, and
 * CREATOR is the RootPayloadCreator built with 24.
 */
package app.root

import android.os.Parcel
import android.os.Parcelable
import app.root.RootPayloadCreator as ParcelCreator

class OpenDocument(
    @JvmField val documentId: String,
) : ResultPayload() {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(documentId)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<OpenDocument> = ParcelCreator(24)
    }
}
