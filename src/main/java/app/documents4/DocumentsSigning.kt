/*
 * A parcelable FocusState route carrying a signing payload; reading goes through a shared creator,
 * writing goes to the payload.
 */
package app.documents4

import android.os.Parcel
import android.os.Parcelable
import app.edo.signing.SigningRouteParcelCreator as ParcelCreator
import signing2.Signing as PdfPayload

data class DocumentsSigning(
    val payload: PdfPayload
) : FocusState() {
    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<DocumentsSigning> = ParcelCreator(13) as Parcelable.Creator<DocumentsSigning>
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Only the payload writes to the parcel, so the parcel holds exactly what the payload
        // writes.
        payload.writeToParcel(out, flags)
    }
}
