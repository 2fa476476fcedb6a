/*
 * Back-stack entry for PIN sign-in holding the name from PinRequested news; parceling writes only
 * that string, and ParcelCreator supplies CREATOR.
 */
package registration2

import android.os.Parcel
import android.os.Parcelable
import registration.confirmbysms.ParcelCreator

data class AuthByPin(val name: String) : DecorationContent() {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<AuthByPin> = ParcelCreator(17)
    }
}
