/*
 * Parcelable holder for the text that opens the company search.
 */
package companysearch

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class SearchPayload(
    val searchingText: String
) : Parcelable {
    override fun toString(): String = "Payload(searchingText=$searchingText)"
}
