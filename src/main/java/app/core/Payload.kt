/*
 * Carries the file selector's input: an optional title, the sources to offer, a multiple flag and
 * file names, plus a UUID that alone decides identity. It is Parcelable, written field by field,
 * with reading handled by a separate creator object.
 */
package app.core

import android.os.Parcel
import android.os.Parcelable
import app.core.PayloadParcelCreator as ParcelCreator
import app.results.FileSelectorSource
import java.util.UUID
import kotlin.jvm.JvmField

class Payload(
    val title: String?,
    val sources: Set<FileSelectorSource>,
    val multiple: Boolean,
    val fileNames: List<String>,
    private val uuid: UUID
) : Parcelable {
    /**
     * Two payloads are equal exactly when their UUIDs match, and the other fields are ignored;
     * hashCode uses the same UUID, so the two agree.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Payload

        if (uuid != other.uuid) return false

        return true
    }

    override fun hashCode(): Int {
        return uuid.hashCode()
    }

    /**
     * The order is title, source count, each source, multiple as 1 or 0, file names, then UUID,
     * and the creator must read them back in this same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(title)
            writeInt(sources.size)
            sources.forEach { writeParcelable(it, flags) }
            writeInt(if (multiple) 1 else 0)
            writeStringList(fileNames)
            writeSerializable(uuid)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<Payload> = ParcelCreator(15)
    }
}
