/*
 * A Parcelable holder of four nullable session strings.
 */
package push.token

import android.os.Parcel
import android.os.Parcelable
import app.parcel2.ParcelCreator

class Credentials(
    val accessToken: String?, val refreshToken: String?,
    val userId: String?,
    val sessionId: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeString accepts null, so every field is written even when it is absent, and a reader
        // must take the strings back in this same order.
        dest.writeString(accessToken)
        dest.writeString(refreshToken)
        dest.writeString(userId)
        dest.writeString(sessionId)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<Credentials> = ParcelCreator(12) as Parcelable.Creator<Credentials>
    }
}
