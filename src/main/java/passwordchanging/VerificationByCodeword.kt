/*
 * Route configuration for the codeword check, holding the profile from the build payload;
 * FeatureNewsConsumer opens it after PasswordChangeEventDone.
 */
package passwordchanging

import android.os.Parcel
import android.os.Parcelable
import passwordchanging.PasswordPayloadCreator as PayloadCreator
import app.user.UserProfile

internal data class VerificationByCodeword(
    val profile: UserProfile
) : AllPermissionsConfiguration() {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The profile is written as a nested Parcelable with the caller's flags.
        out.writeParcelable(profile, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VerificationByCodeword> = PayloadCreator(26)
    }

}
