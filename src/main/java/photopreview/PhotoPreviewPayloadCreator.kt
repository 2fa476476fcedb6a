package photopreview

import android.os.Parcel
import android.os.Parcelable
import android.net.Uri

/**
 * Reads back a [PhotoPreviewPayload] ([kind] 13) in the order its writeToParcel wrote it: the
 * selfie flag as an int, the photo, the title and the subtitle.
 */
class PhotoPreviewPayloadCreator(private val kind: Int) : Parcelable.Creator<PhotoPreviewPayload> {

    override fun createFromParcel(source: Parcel): PhotoPreviewPayload {
        require(kind == 13) { "No photo preview payload is parcelled under kind $kind" }
        return PhotoPreviewPayload(
            source.readInt() != 0,
            source.readParcelable(Uri::class.java.classLoader)!!,
            source.readString()!!,
            source.readString()!!,
        )
    }

    override fun newArray(size: Int): Array<PhotoPreviewPayload?> = arrayOfNulls(size)
}
