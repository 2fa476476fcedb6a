/*
 * Route carrying a FilePayload for the PDF viewer. It writes only that payload, which matches the
 * single readParcelable for type 3 in ParcelCreator, and SigningRouter attaches it as a direct
 * child rather than a dialog.
 */
package app.edo.signing

import android.os.Parcel
import android.os.Parcelable
import app.edo.signing.SigningRouteParcelCreator as ParcelCreator
import app.node.FilePayload

data class PdfViewer(
    val payload: FilePayload
) : DecorationUpdateScope(), Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(payload, flags)
    }

    companion object {
        @Suppress("unused", "UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<PdfViewer> = ParcelCreator(3) as Parcelable.Creator<PdfViewer>
    }
}
