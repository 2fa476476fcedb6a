package bank.search

import android.os.Parcel
import android.os.Parcelable

/**
 * Reads back a [SearchPayload] ([kind] 5): the one string, the search text, that its
 * writeToParcel wrote.
 */
class SearchPayloadCreator(private val kind: Int) : Parcelable.Creator<SearchPayload> {

    override fun createFromParcel(source: Parcel): SearchPayload {
        require(kind == 5) { "No bank search payload is parcelled under kind $kind" }
        return SearchPayload(source.readString() as String)
    }

    override fun newArray(size: Int): Array<SearchPayload?> = arrayOfNulls(size)
}
