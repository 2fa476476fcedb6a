package app.documents4

import android.os.Parcel
import android.os.Parcelable
import app.edo.signing.SigningRouteParcelCreator as ParcelCreator
import app.edo.signing.PdfPayload

data class DocumentsSigning(
    val payload: PdfPayload
) : FocusState() {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DocumentsSigning> = ParcelCreator(13)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only the payload goes into the parcel, so the parcel layout is exactly what PdfPayload
     * writes.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        payload.writeToParcel(out, flags)
    }
}
