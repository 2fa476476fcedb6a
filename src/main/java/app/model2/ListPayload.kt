/*
 * Holds a list of nullable parcelables, a flag, a label and a UUID. It writes them to a Parcel as
 * the count, each item, the flag as 1 or 0, the label and then the UUID, which is the order
 * PayloadCreator reads for tag 5.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable
import app.model2.ProfilePayloadCreator as PayloadCreator
import java.util.UUID

// A payload carries a list of [Parcelable] objects
class ListPayload(
    val items: List<Parcelable?>,
    val flag: Boolean,
    val label: String,
    val uuid: UUID
): Parcelable{
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        val size = items.size
        out.writeInt(size)
        items.forEach {
            out.writeParcelable(it, flags)
        }
        out.writeInt(if(flag) 1 else 0)
        out.writeString(label)
        out.writeSerializable(uuid)
    }

    /**
     * Only uuid decides equality and the hash, so two payloads with different items but the same
     * UUID are equal.
     */
    override fun equals(other: Any?): Boolean {
        if(this === other) return true

        if(other?.javaClass != javaClass) return false

        other as ListPayload

        if (uuid != other.uuid) return false

        return true
    }

    override fun hashCode(): Int = uuid.hashCode()

    companion object {
        @JvmField val CREATOR = PayloadCreator(5)
    }
}
