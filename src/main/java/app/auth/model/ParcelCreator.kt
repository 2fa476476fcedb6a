package app.auth.model

import android.os.Parcel
import android.os.Parcelable

/**
 * The creator of the password screen's parcelable payloads; [creatorId] picks the type (18:
 * [Payload], 20: [FlagPayload], the ids their writers name). Each branch reads what its type's
 * writeToParcel writes, in the same order. An id no type here uses is an error.
 */
class ParcelCreator<T>(private val creatorId: Int) : Parcelable.Creator<T> {

    @Suppress("UNCHECKED_CAST")
    override fun createFromParcel(source: Parcel): T {
        val value: Any = when (creatorId) {
            18 -> Payload(
                source.readParcelable<PasswordState>(Payload::class.java.classLoader)!!,
                source.readString(),
                source.readString()
            )
            20 -> FlagPayload(source.readInt() != 0)
            else -> throw IllegalArgumentException("No parcelable type for creator id $creatorId")
        }
        return value as T
    }

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<T?> {
        val array: Array<*> = when (creatorId) {
            18 -> arrayOfNulls<Payload>(size)
            20 -> arrayOfNulls<FlagPayload>(size)
            else -> throw IllegalArgumentException("No parcelable type for creator id $creatorId")
        }
        return array as Array<T?>
    }
}
