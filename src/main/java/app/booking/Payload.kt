/*
 * A parcelable build payload with an optional copied check, which DashboardNode passes to its
 * bootstrapper. The parcel begins with 1 when a check follows and 0 when it is null, so a reader
 * must check that marker first. Equality and hash depend only on the check.
 */
package app.booking

import android.os.Parcel
import android.os.Parcelable
import app.booking.BookingParcelCreator as ParcelCreator
import payment.copy.CopyCheckModel

class Payload(val copiedCheck: CopyCheckModel?) : Parcelable {
    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Payload) return false

        if (copiedCheck != other.copiedCheck) return false

        return true
    }

    override fun hashCode(): Int = copiedCheck?.hashCode() ?: 0

    override fun toString(): String = "Payload(copiedCheck=$copiedCheck)"

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (copiedCheck == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            copiedCheck.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = ParcelCreator(27)
    }
}
