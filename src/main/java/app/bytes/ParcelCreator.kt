package app.bytes

import android.os.Parcel
import android.os.Parcelable

/**
 * The creator of this package's parcelable types; [creatorId] picks the type (1: [BytesParcel], the
 * id its writer names). Each branch reads what its type's writeToParcel writes. An id no type uses is
 * an error.
 */
class ParcelCreator<T>(private val creatorId: Int) : Parcelable.Creator<T> {

    @Suppress("UNCHECKED_CAST")
    override fun createFromParcel(source: Parcel): T {
        val value: Any = when (creatorId) {
            1 -> BytesParcel(source.createByteArray()!!)
            else -> throw IllegalArgumentException("No parcelable type for creator id $creatorId")
        }
        return value as T
    }

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<T?> {
        val array: Array<*> = when (creatorId) {
            1 -> arrayOfNulls<BytesParcel>(size)
            else -> throw IllegalArgumentException("No parcelable type for creator id $creatorId")
        }
        return array as Array<T?>
    }
}
