/*
 * Parcelable holder for the address text that AddressState saves and restores.
 */
package app.address3

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class SavedCityState(
    val cityText: String
) : Parcelable
