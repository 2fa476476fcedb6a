/*
 * Parcelable payload carrying one nullable id, written as a single string.
 */
package app.payload

import android.os.Parcel
import android.os.Parcelable
import app.payload.ReceiptPayloadCreator as ParcelCreator

internal class IdPayload(val value: String?) : ReceiptPayloadBase() {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, i: Int) {
        // Parcel.writeString accepts null, so a missing id is parceled as null.
        out.writeString(value)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<IdPayload> = ParcelCreator(3)
    }
}
