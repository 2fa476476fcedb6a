/*
 * A routing target that carries a user profile and a signing strategy, compares and hashes by both
 * values, and flattens itself into a Parcel so it can be saved and restored with navigation state.
 */
package app.bankaccount.routing

import android.os.Parcel
import android.os.Parcelable
import app.model4.ParcelCreator
import signing2.SigningInfo
import app.user.UserProfile

class DocumentsSigning(
    val profile: UserProfile,
    val strategy: SigningInfo,
) : RouteBase() {

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DocumentsSigning) return false

        if (profile != other.profile) return false

        return strategy == other.strategy
    }

    override fun hashCode(): Int {
        var result = profile.hashCode()
        result = 31 * result + strategy.hashCode()
        return result
    }

    override fun toString(): String {
        return "DocumentsSigning(profile=$profile, strategy=$strategy)"
    }

    /**
     * The profile is written first and the strategy second; whatever CREATOR reads back has to
     * follow the same order, or the two values would be misread.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(profile, flags)
        out.writeParcelable(strategy, flags)
    }

    companion object {

        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<DocumentsSigning> = ParcelCreator(25) as Parcelable.Creator<DocumentsSigning>
    }
}
