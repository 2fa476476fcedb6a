package lantanor

import android.os.Parcel
import android.os.Parcelable
import app.model2.ProfilePayloadCreator

/**
 * The security steps' codeword step: a user without a codeword sets one (with its hint).
 */
object CodewordEmpty : Parcelable {

    override fun describeContents(): Int = 0

    /** Nothing to keep but the step itself; the int marks its place, as the other singletons do. */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    override fun toString(): String = "CodewordEmpty"

    @JvmField
    val CREATOR = ProfilePayloadCreator(13)
}
