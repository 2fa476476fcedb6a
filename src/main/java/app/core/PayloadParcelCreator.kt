package app.core

import android.os.Parcel
import android.os.Parcelable
import app.results.FileSelectorSource
import java.util.UUID

/**
 * Reads back the file selector's [Payload] ([kind] 15) in the order its writeToParcel wrote it:
 * the title, the count of sources and the sources, the multiple flag as an int, the file names and
 * the id.
 */
class PayloadParcelCreator(private val kind: Int) : Parcelable.Creator<Payload> {

    override fun createFromParcel(parcel: Parcel): Payload {
        require(kind == 15) { "No file selector payload is parcelled under kind $kind" }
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

    override fun newArray(size: Int): Array<Payload?> = arrayOfNulls(size)
}
