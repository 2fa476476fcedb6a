package passwordchanging

import android.os.Parcel
import android.os.Parcelable
import app.user.UserProfile

/**
 * The creator of the password change flow's back-stack screens; [whichPayload] picks the type by
 * the number its CREATOR names (23: [CreateNewPassword], 25: [SetNewPassword], 26:
 * [VerificationByCodeword]). Each branch reads what its type's writeToParcel writes, in the same
 * order. A number no type here uses is an error.
 */
class PasswordPayloadCreator<T>(private val whichPayload: Int) : Parcelable.Creator<T> {

    @Suppress("UNCHECKED_CAST")
    override fun createFromParcel(parcel: Parcel): T = when (whichPayload) {
        23 -> CreateNewPassword(parcel.readString(), parcel.readString())
        25 -> SetNewPassword(parcel.readString()!!)
        26 -> VerificationByCodeword(parcel.readParcelable<UserProfile>(VerificationByCodeword::class.java.classLoader)!!)
        else -> throw IllegalArgumentException("No payload type for number $whichPayload")
    } as T

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<T?> = when (whichPayload) {
        23 -> arrayOfNulls<CreateNewPassword>(size)
        25 -> arrayOfNulls<SetNewPassword>(size)
        26 -> arrayOfNulls<VerificationByCodeword>(size)
        else -> throw IllegalArgumentException("No payload type for number $whichPayload")
    } as Array<T?>
}
