/*
 * Parcelable snapshot of the photo edit screen fields. writeToParcel writes them in a fixed order,
 * and the separate creator object must read them back in that same order.
 */
package app.ui

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

class PhotoEditSavedState(
    val isSelfie: Boolean,
    val photoUri: Uri,
    val title: String,
    val subtitle: String
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The boolean is stored as an int: 1 for selfie, 0 otherwise.
        out.writeInt(if (this.isSelfie) 1 else 0)
        out.writeParcelable(this.photoUri, flags)
        out.writeString(this.title)
        out.writeString(this.subtitle)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PhotoEditSavedState> =
            PhotoEditSavedStateCreator()
    }
}
