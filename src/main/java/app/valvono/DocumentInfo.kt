/*
 * Parcelable description of a document capture: a title, a subtitle and a selfie flag.
 */
package app.valvono

import android.os.Parcel
import android.os.Parcelable
import app.valvono.DocumentInfoCreator as ModelCreator

class DocumentInfo(val title: String, val subtitle: String, val isSelfie: Boolean) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The flag is written as 1 or 0, then title, then subtitle, and CREATOR must read the
        // fields back in that order.
        dest.writeInt(if (isSelfie) 1 else 0)
        dest.writeString(title)
        dest.writeString(subtitle)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DocumentInfo> = ModelCreator(2)
    }
}
