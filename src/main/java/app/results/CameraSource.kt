package app.results

import android.os.Parcel
import android.os.Parcelable

/**
 * Takes a photo with the camera; needs the camera permission.
 */
object CameraSource : FileSelectorSource() {
    override fun describeContents(): Int = 0

    /** Writes only a marker: the creator reads it past and returns this one instance. */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    @JvmField val CREATOR: Parcelable.Creator<CameraSource> = SourceParcelCreator(19)
}
