/*
 * Wraps one SigningBase, such as a Signing, so it can travel in a Parcel. Equality and hash come
 * from that strategy alone.
 */
package signing2

import android.os.Parcel
import android.os.Parcelable
import app.media.IndexedParcelCreator

class Payload(
  val strategy: SigningBase,
)
  : Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is Payload) {
      return false
    }
    if (this.strategy != other.strategy) {
      return false
    }
    return true
  }

  override fun hashCode(): Int {
    return this.strategy.hashCode()
  }

  override fun toString(): String {
    return "Payload(strategy=${this.strategy})"
  }

  /**
   * Nests the strategy with writeParcelable, which records its class so a reader can locate its
   * creator.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeParcelable(this.strategy, flags)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<Payload> = IndexedParcelCreator(28) as Parcelable.Creator<Payload>
  }
}
