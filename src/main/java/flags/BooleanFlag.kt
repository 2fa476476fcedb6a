/*
 * Wraps one boolean so it can be passed as a Parcelable, storing it as the int 1 for true and 0
 * for false.
 */
package flags

import android.os.Parcel
import android.os.Parcelable

class BooleanFlag(
    val enabled: Boolean,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (enabled) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BooleanFlag> = object : Parcelable.Creator<BooleanFlag> {
            // Only an int of exactly 1 reads as true, so any other value, such as 2, reads as
            // false.
            override fun createFromParcel(input: Parcel): BooleanFlag =
                BooleanFlag(
                    enabled = input.readInt() == 1,
                )

            override fun newArray(size: Int): Array<BooleanFlag?> = arrayOfNulls(size)
        }
    }
}
