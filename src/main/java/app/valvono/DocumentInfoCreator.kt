package app.valvono

import android.os.Parcel
import android.os.Parcelable

/**
 * Reads back the camera screen's [DocumentInfo] ([kind] 2) in the order its writeToParcel wrote
 * it: the flag as an int first, then the title and the subtitle.
 */
class DocumentInfoCreator(private val kind: Int) : Parcelable.Creator<DocumentInfo> {

    override fun createFromParcel(source: Parcel): DocumentInfo {
        require(kind == 2) { "No camera document info is parcelled under kind $kind" }
        val flag = source.readInt() != 0
        return DocumentInfo(source.readString()!!, source.readString()!!, flag)
    }

    override fun newArray(size: Int): Array<DocumentInfo?> = arrayOfNulls(size)
}
