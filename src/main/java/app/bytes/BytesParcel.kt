/*
 * Wraps a byte array as a Parcelable that is written as a single byte array entry, with equality
 * and hashing based on the array contents rather than its reference.
 */
package app.bytes

import android.os.Parcel
import android.os.Parcelable

class BytesParcel(val byteArray: ByteArray) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }
    override fun equals(other: Any?): Boolean {
        // Identity check is made against the wrapped array itself
        if (byteArray === other) return true
        if (other !is BytesParcel) return false
        return byteArray.contentEquals(other.byteArray)
    }

    override fun hashCode(): Int {
        return byteArray.contentHashCode()
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeByteArray(byteArray)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is how Android finds it when
         * unparcelling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<BytesParcel> = ParcelCreator(1)
    }
}
