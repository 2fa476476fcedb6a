/*
 * Route state for the upload step list, which the root builder uses as the first backstack entry.
 * Its result is parceled together with its class name.
 */
package app.load

import android.os.Parcel
import android.os.Parcelable
import app.load.LoadStateCreator as ModelCreator

data class UploadPhotoOfDocsScreen(val payload: LoadResult) : LoadState() {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(payload, flags)
    }

    companion object CREATOR : Parcelable.Creator<UploadPhotoOfDocsScreen> by ModelCreator(21)
}
