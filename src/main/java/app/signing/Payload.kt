/*
 * Parcelable holder of the strategy that the signing confirmation interactor reads from its build
 * params.
 */
package app.signing

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Payload(val strategy: ParcelableLabel) : Parcelable
