/*
 * Route configuration for entering a new password, holding a nullable reset token and a nullable
 * current password; the router opens it through RouteFactoryFunction kind 5.
 */
package passwordchanging

import android.os.Parcel
import android.os.Parcelable
import passwordchanging.PasswordPayloadCreator as PayloadCreator

internal data class CreateNewPassword(
    val resetPasswordToken: String?,
    val currentPassword: String?
) : AllPermissionsConfiguration() {

    override fun describeContents(): Int = 0

    /**
     * The token is written before the password, so CREATOR has to read the two strings back in
     * that order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(resetPasswordToken)
        out.writeString(currentPassword)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CreateNewPassword> = PayloadCreator(23)
    }

}
