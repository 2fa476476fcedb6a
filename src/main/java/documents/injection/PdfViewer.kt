/*
 * Route that carries a file Uri and a title to the PDF viewer and writes both into a parcel.
 */
package documents.injection

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import documents.injection.RouteParcelCreator as SigningParcelCreator

data class PdfViewer(
    val fileUri: Uri,
    val title: String,
) : RalreZaConfiguration() {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The creator must read the Uri first and the title second, matching this order.
        out.writeParcelable(fileUri, flags)
        out.writeString(title)
    }

    companion object {

        @JvmField
        @Suppress("UNCHECKED_CAST")
        val CREATOR: Parcelable.Creator<PdfViewer> =
            SigningParcelCreator(15) as Parcelable.Creator<PdfViewer>
    }
}
