/*
 * Carries the photo preview screen's arguments across a Parcel: the selfie flag, photo Uri, title
 * and subtitle. writeToParcel stores the flag as int 1 or 0, then the Uri, title and subtitle. The
 * CREATOR from PhotoPreviewPayloadCreator has to read them back in that order.
 */
package photopreview

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

import photopreview.PhotoPreviewPayloadCreator as ModelCreator

data class PhotoPreviewPayload(
    val isSelfie: Boolean,
    val photoUri: Uri,
    val title: String,
    val subtitle: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "Payload(isSelfie=$isSelfie, photoUri=$photoUri, title=$title, subtitle=$subtitle)"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (this.isSelfie) 1 else 0)
        out.writeParcelable(this.photoUri, flags)
        out.writeString(this.title)
        out.writeString(this.subtitle)
    }

    companion object {
        @JvmField
        @Suppress("UNCHECKED_CAST")
        val CREATOR: Parcelable.Creator<PhotoPreviewPayload> =
            ModelCreator(13) as Parcelable.Creator<PhotoPreviewPayload>
    }
}
