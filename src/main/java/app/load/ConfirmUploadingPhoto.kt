/*
 * Route state for the upload confirmation step. Parceling writes the payload's fields inline,
 * without the class-name prefix that writeParcelable adds, so a reader must match that layout.
 */
package app.load

import android.os.Parcel
import android.os.Parcelable
import app.load.LoadStateCreator as ModelCreator
import app.photoupload.StrategyPayload as PhotoUploadPayload

data class ConfirmUploadingPhoto(val payload: PhotoUploadPayload) : LoadState(){
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        payload.writeToParcel(out, flags)
    }

    companion object CREATOR : Parcelable.Creator<ConfirmUploadingPhoto> by ModelCreator(17)
}
