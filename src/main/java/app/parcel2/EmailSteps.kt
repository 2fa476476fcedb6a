package app.parcel2

import android.os.Parcel
import android.os.Parcelable
import app.model2.ProfilePayloadCreator

/**
 * The security steps' e-mail step for a user without an e-mail: one is entered and confirmed.
 */
object EmailEmpty : Parcelable {

    override fun describeContents(): Int = 0

    /** Nothing to keep but the step itself; the int marks its place, as the other singletons do. */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    override fun toString(): String = "EmailEmpty"

    @JvmField
    val CREATOR = ProfilePayloadCreator(28)
}

/**
 * The security steps' e-mail step for a user whose [email] is not confirmed yet: the screen starts
 * from it.
 */
data class EmailStep(val email: String) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(email)
    }

    companion object {
        @JvmField
        val CREATOR = ProfilePayloadCreator(29)
    }
}
