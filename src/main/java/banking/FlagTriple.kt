/*
 * Parcels three booleans as three ints, written and read in the order active, verified, approved.
 */
package banking

import android.os.Parcel
import android.os.Parcelable

class FlagTriple(
    val active: Boolean,
    val verified: Boolean,
    val approved: Boolean,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Each flag becomes 1 or 0, and the reader treats only 1 as true, so any other int read
        // back yields false.
        out.writeInt(if (active) 1 else 0)
        out.writeInt(if (verified) 1 else 0)
        out.writeInt(if (approved) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FlagTriple> = object : Parcelable.Creator<FlagTriple> {
            // Fields are read by position, so swapping two lines here silently swaps the flags.
            override fun createFromParcel(input: Parcel): FlagTriple =
                FlagTriple(
                    active = input.readInt() == 1,
                    verified = input.readInt() == 1,
                    approved = input.readInt() == 1,
                )

            override fun newArray(size: Int): Array<FlagTriple?> = arrayOfNulls(size)
        }
    }
}
