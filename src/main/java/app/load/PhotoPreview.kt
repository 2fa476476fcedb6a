/*
 * Route state for previewing a photo. Like the confirmation state, it writes its payload's fields
 * straight into the parcel, with no class-name prefix.
 */
package app.load

import android.os.Parcel
import android.os.Parcelable
import app.load.LoadStateCreator as ModelCreator
import photopreview.PhotoPreviewPayload

data class PhotoPreview(val payload: PhotoPreviewPayload) : LoadState() {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        payload.writeToParcel(out, flags)
    }

    companion object CREATOR : Parcelable.Creator<PhotoPreview> by ModelCreator(19)
}
