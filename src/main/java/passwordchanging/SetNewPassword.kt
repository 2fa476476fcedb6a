/*
 * Route configuration for choosing a new password with a reset token; RouteFactoryFunction builds
 * it with that token and no current password.
 */
package passwordchanging

import android.os.Parcel
import android.os.Parcelable
import passwordchanging.PasswordPayloadCreator as PayloadCreator

internal data class SetNewPassword(
    val token: String
) : AllPermissionsConfiguration() {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(token)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SetNewPassword> = PayloadCreator(25)
    }

}
