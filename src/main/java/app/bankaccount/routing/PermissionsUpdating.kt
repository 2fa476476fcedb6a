/*
 * A routing target holding two int values for title and subtitle plus a resend flag, with equality
 * and hashing over all three and a Parcel form of three ints.
 */
package app.bankaccount.routing

import android.os.Parcel
import android.os.Parcelable
import app.model4.ParcelCreator

class PermissionsUpdating(
    val title: Int,
    val subtitle: Int,
    val needResending: Boolean,
) : RouteBase() {

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PermissionsUpdating) return false

        if (title != other.title) return false
        if (subtitle != other.subtitle) return false

        return needResending == other.needResending
    }

    /**
     * Example: title 2, subtitle 3 and needResending true give (2*31+3)*31+1231 = 3246, since true
     * hashes to 1231.
     */
    override fun hashCode(): Int {
        var result = title
        result = 31 * result + subtitle
        result = 31 * result + needResending.hashCode()
        return result
    }

    override fun toString(): String {
        return "PermissionsUpdating(title=$title, subtitle=$subtitle, needResending=$needResending)"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(title)
        out.writeInt(subtitle)
        // The flag travels as an int, 1 for true and 0 for false, so a reader must take it third
        // and treat nonzero as true.
        out.writeInt(if (needResending) 1 else 0)
    }

    companion object {

        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<PermissionsUpdating> = ParcelCreator(26) as Parcelable.Creator<PermissionsUpdating>
    }
}
