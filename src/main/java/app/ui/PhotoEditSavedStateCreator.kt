package app.ui

import android.os.Parcel
import android.os.Parcelable

/**
 * Reads a PhotoEditSavedState back in the order writeToParcel wrote it: the selfie flag as an int,
 * the photo URI, the title and the subtitle.
 */
class PhotoEditSavedStateCreator : Parcelable.Creator<PhotoEditSavedState> {
    override fun createFromParcel(source: Parcel): PhotoEditSavedState = PhotoEditSavedState(
        source.readInt() != 0,
        source.readParcelable(PhotoEditSavedState::class.java.classLoader)!!,
        source.readString()!!,
        source.readString()!!
    )

    override fun newArray(size: Int): Array<PhotoEditSavedState?> = arrayOfNulls(size)
}
