package emailconfirm

import android.os.Parcel
import android.os.Parcelable

/**
 * The creator of the e-mail confirmation's saved state; [creatorId] picks the type (17:
 * [SavedEmailState], the id its writer names). An id no type here uses is an error.
 */
class PayloadCreator<T>(private val creatorId: Int) : Parcelable.Creator<T> {

    @Suppress("UNCHECKED_CAST")
    override fun createFromParcel(source: Parcel): T {
        val value: Any = when (creatorId) {
            17 -> SavedEmailState(source.readString()!!)
            else -> throw IllegalArgumentException("No parcelable type for creator id $creatorId")
        }
        return value as T
    }

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<T?> {
        val array: Array<*> = when (creatorId) {
            17 -> arrayOfNulls<SavedEmailState>(size)
            else -> throw IllegalArgumentException("No parcelable type for creator id $creatorId")
        }
        return array as Array<T?>
    }
}
