/*
 * A FocusState holding a password reset token. It is compared and hashed by that token alone and
 * parcelled as just the token string.
 */
package password.auth

import android.os.Parcel
import android.os.Parcelable
import app.parcel2.ParcelCreator

class SetNewPassword(val token: String) : FocusState() {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Equality rests on the token only, which matches hashCode, so two instances with the same
     * token count as one key in hash collections.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SetNewPassword) return false

        if (token != other.token) return false

        return true
    }

    override fun hashCode(): Int {
        return token.hashCode()
    }

    override fun toString(): String {
        return "SetNewPassword(token=" + token + ')'
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(token)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<SetNewPassword> = ParcelCreator(9) as Parcelable.Creator<SetNewPassword>
    }
}
