/*
 * Binds a user profile to a SigningInfo strategy such as ActsSigning, as a SigningBase that a
 * Payload can carry. Both fields take part in equality, hash and parcelling.
 */
package signing2

import android.os.Parcel
import android.os.Parcelable
import app.user.UserProfile
import signing2.SigningInfoParcelCreator as SigningParcelCreator

class Signing(
  val profile: UserProfile,
  val strategy: SigningInfo,
)
  : SigningBase() {
  override fun describeContents(): Int {
    return 0
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is Signing) {
      return false
    }
    if (this.profile != other.profile) {
      return false
    }
    if (this.strategy != other.strategy) {
      return false
    }
    return true
  }

  override fun hashCode(): Int {
    // Hashes as profile * 31 + strategy, so hashes of 2 and 5 give 67.
    return (this.profile.hashCode() * 31) + this.strategy.hashCode()
  }

  override fun toString(): String {
    return "Signing(profile=${this.profile}, strategy=${this.strategy})"
  }

  /**
   * The profile goes first, then the strategy. Id 0 in SigningParcelCreator reads two parcelables
   * in that same order.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeParcelable(this.profile, flags)
    dest.writeParcelable(this.strategy, flags)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<Signing> = SigningParcelCreator(0) as Parcelable.Creator<Signing>
  }
}
