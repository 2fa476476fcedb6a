/*
 * Route state that opens the camera for one document or a selfie. Fields are parceled as isSelfie
 * (1 or 0), then title, then subtitle, and reading must keep that order.
 */
package app.load

import android.os.Parcel
import android.os.Parcelable
import app.load.LoadStateCreator as ModelCreator

data class OpenCamera(val isSelfie: Boolean, val docTitle: String, val docSubtitle: String) : LoadState() {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (isSelfie) 1 else 0)
        out.writeString(docTitle)
        out.writeString(docSubtitle)
    }

    companion object CREATOR : Parcelable.Creator<OpenCamera> by ModelCreator(18)
}
