/*
 * Carries the search text across Android parcels; equality, hash code and string form depend on
 * that text alone.
 */
package bank.search

import android.os.Parcel
import android.os.Parcelable
import bank.search.SearchPayloadCreator as ParcelCreator

class SearchPayload(
    val searchingText: String,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SearchPayload) return false
        return searchingText == other.searchingText
    }

    override fun hashCode(): Int = searchingText.hashCode()

    override fun toString(): String = "Payload(searchingText=$searchingText)"

    /**
     * The parcel holds only searchingText, as one string, and that string is the whole state
     * CREATOR has to rebuild.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
    	with(dest) {
            writeString(searchingText)
        }
    }

    companion object {
    	@JvmField
        val CREATOR: Parcelable.Creator<SearchPayload> = ParcelCreator(5)
    }
}
