/*
 * Carries a token's id, subject, access token and amr list, and writes them to a Parcel and reads
 * them back in one fixed order.
 */
package app.auth

import android.os.Parcel
import android.os.Parcelable

data class Jwt(
    val id: String,
    val sub: String,
    val accessToken: String,
    private val amr: List<String>
) : Parcelable {

    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR: Parcelable.Creator<Jwt> = object : Parcelable.Creator<Jwt> {
            // Reads the fields in the order writeToParcel writes them. A null string becomes empty
            // and a null list becomes an empty list.
            override fun createFromParcel(parcel: Parcel): Jwt =
                Jwt(id = parcel.readString() ?: "", sub = parcel.readString() ?: "", accessToken = parcel.readString() ?: "", parcel.createStringArrayList() ?: emptyList())

            override fun newArray(size: Int): Array<Jwt?> = arrayOfNulls(size)
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(sub)
        out.writeString(accessToken)
        out.writeStringList(amr)
    }

    override fun describeContents(): Int = 0

    /**
     * True if amr contains "pwd" or "mfa". It is set once when the object is built.
     */
    val mfaUsed: Boolean = amr.contains("pwd") || amr.contains("mfa")
}
