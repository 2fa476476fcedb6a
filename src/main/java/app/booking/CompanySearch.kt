/*
 * A backstack configuration that holds only the search text. Equality, hash and string form all
 * rest on that text, so two searches for the same text are equal. Only that string is written to
 * the parcel, and its creator is BookingParcelCreator with 28.
 */
package app.booking

import android.os.Parcel
import app.booking.BookingParcelCreator as ParcelCreator
import app.booking.BookingTarget as ServiceItem

class CompanySearch(val nameOrInn: String) : ServiceItem() {
    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CompanySearch) return false

        if (nameOrInn != other.nameOrInn) return false

        return true
    }

    override fun hashCode(): Int = nameOrInn.hashCode()

    override fun toString(): String = "CompanySearch(nameOrInn=$nameOrInn)"

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(nameOrInn)
    }

    companion object {
        @JvmField
        val CREATOR = ParcelCreator(28)
    }
}
