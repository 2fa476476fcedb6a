package app.results

import android.os.Parcel
import android.os.Parcelable

/**
 * Picks a document from the device's files.
 */
object AddFileSource : FileSelectorSource() {
    override fun describeContents(): Int = 0

    /** Writes only a marker: the creator reads it past and returns this one instance. */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    @JvmField val CREATOR: Parcelable.Creator<AddFileSource> = SourceParcelCreator(22)
}
