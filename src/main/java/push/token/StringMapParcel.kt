/*
 * A Parcelable wrapper around a string-to-string map that flattens the map into a count followed
 * by key-value pairs.
 */
package push.token

import android.os.Parcel
import android.os.Parcelable
import app.parcel2.ParcelCreator

class StringMapParcel(values: Map<String, String>) : Parcelable {
    val values: Map<String, String>

    init {
        this.values = values
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        val values: Map<String, String>? = values
        // The entry count goes first, then each key before its value in the map's iteration order.
        // For example, {a=1, b=2} writes 2, a, 1, b, 2, and an empty map writes only 0.
        dest.writeInt(values!!.size)
        for ((key, value) in values.entries) {
            dest.writeString(key)
            dest.writeString(value)
        }
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<StringMapParcel> = ParcelCreator(13) as Parcelable.Creator<StringMapParcel>
    }
}
