/*
 * Address screen state that saves its text into a SavedCityState parcel and rebuilds itself from
 * one.
 */
package app.address3

import android.os.Parcelable
import app.model.ModelBase
import app.model.ParcelBridge

data class AddressState(
    val addressText: String
) : ModelBase(), ParcelBridge {

    override fun toParcelable(): Parcelable =
        SavedCityState(addressText)

    override fun fromParcelable(parcelableState: Parcelable): ModelBase =
        when (parcelableState) {
            is SavedCityState -> {
                // Restored instances get enabled set to true; a parcel of any other type returns
                // this state unchanged.
                AddressState(parcelableState.cityText).apply {
                    enabled = true
                }
            }
            else -> this
        }

    override fun toString(): String =
        "State(addressText=$addressText)"
}
