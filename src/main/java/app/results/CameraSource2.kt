package app.results

import android.os.Parcel
import android.os.Parcelable

/**
 * Picks an image from the gallery.
 */
object CameraSource2 : FileSelectorSource() {
    override fun describeContents(): Int = 0

    /** Writes only a marker: the creator reads it past and returns this one instance. */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    @JvmField val CREATOR: Parcelable.Creator<CameraSource2> = SourceParcelCreator(21)
}
