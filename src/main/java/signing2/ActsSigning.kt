/*
 * Carries an optional document id as a SigningInfo that can be parcelled. Equality, hash and
 * parcel contents all rest on that one field.
 */
package signing2

import android.os.Parcel
import android.os.Parcelable
import signing2.SigningInfoParcelCreator as SigningParcelCreator

class ActsSigning(
  val documentId: String?,
)
  : SigningInfo() {
  override fun describeContents(): Int {
    return 0
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is ActsSigning) {
      return false
    }
    if (this.documentId != other.documentId) {
      return false
    }
    return true
  }

  override fun hashCode(): Int {
    return this.documentId?.hashCode() ?: 0
  }

  override fun toString(): String {
    return "ActsSigning(documentId=${this.documentId})"
  }

  /**
   * Writes only the id, which may be null. In SigningParcelCreator's table, id 1 reads back
   * exactly one string, which matches this.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(this.documentId)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<ActsSigning> = SigningParcelCreator(1) as Parcelable.Creator<ActsSigning>
  }
}
