package app.core

import android.os.Parcel
import android.os.Parcelable
import app.results.FileSelectorSource
import java.util.UUID

/**
 * Reads back the file selector's parcels: its [Payload] ([kind] 15) in the order its writeToParcel
 * wrote it: the title, the count of sources and the sources, the multiple flag as an int, the file
 * names and the id; its routes, the list of sources ([ActionRib], 16) and the single source
 * ([EmptyRoute2], 17).
 */
class PayloadParcelCreator<T>(private val kind: Int) : Parcelable.Creator<T> {

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun createFromParcel(parcel: Parcel): T = when (kind) {
        15 -> payloadFrom(parcel)
        16 -> ActionRib(parcel.readParcelable(ActionRib::class.java.classLoader)!!)
        17 -> {
            parcel.readInt()
            EmptyRoute2
        }
        else -> throw IllegalArgumentException("No file selector parcel is parcelled under kind $kind")
    } as T

    private fun payloadFrom(parcel: Parcel): Payload {
        val title = parcel.readString()
        val size = parcel.readInt()
        val sources = LinkedHashSet<FileSelectorSource>(size)
        repeat(size) {
            sources.add(parcel.readParcelable(Payload::class.java.classLoader)!!)
        }
        return Payload(
            title,
            sources,
            parcel.readInt() != 0,
            parcel.createStringArrayList()!!,
            parcel.readSerializable() as UUID,
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<T?> = when (kind) {
        16 -> arrayOfNulls<ActionRib>(size)
        17 -> arrayOfNulls<EmptyRoute2>(size)
        else -> arrayOfNulls<Payload>(size)
    } as Array<T?>
}
