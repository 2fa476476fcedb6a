package address3

import android.os.Parcel
import android.os.Parcelable
import domain.AddressType

/**
 * Reads back a [SearchAddressPayload] ([kind] 29) in the order its writeToParcel wrote it: the
 * address type's name, then the search text.
 */
class SearchAddressPayloadCreator(private val kind: Int) : Parcelable.Creator<SearchAddressPayload> {

    override fun createFromParcel(source: Parcel): SearchAddressPayload {
        require(kind == 29) { "No address search payload is parcelled under kind $kind" }
        return SearchAddressPayload(
            AddressType.valueOf(source.readString() as String),
            source.readString() as String,
        )
    }

    override fun newArray(size: Int): Array<SearchAddressPayload?> = arrayOfNulls(size)
}
