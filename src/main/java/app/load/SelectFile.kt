/*
 * Route state for picking a file. The payload goes through writeParcelable, so the parcel holds
 * its class name before its fields.
 */
package app.load

import android.os.Parcel
import android.os.Parcelable
import app.core.Payload
import app.load.LoadStateCreator as ModelCreator

data class SelectFile(val payload: Payload) : LoadState() {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(payload, flags)
    }

    companion object CREATOR : Parcelable.Creator<SelectFile> by ModelCreator(20)
}
