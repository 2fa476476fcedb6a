/*
 * Carries the address type and the search text into the address search screen as a Parcelable.
 * writeToParcel stores the type by its enum name and then the text, so the CREATOR has to read
 * them back in that same order.
 */
package address3

import domain.AddressType
import android.os.Parcel
import android.os.Parcelable
import address3.SearchAddressPayloadCreator as ParcelCreator

data class SearchAddressPayload(
    val addressType: AddressType,
    val searchAddressText: String,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(addressType.name)
        out.writeString(searchAddressText)
    }

    override fun toString(): String =
        "Payload(addressType=$addressType, searchAddressText=$searchAddressText)"

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SearchAddressPayload> = ParcelCreator(29)
    }
}
