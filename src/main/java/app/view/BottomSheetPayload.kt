/*
 * Parcelable flag for bottom-sheet display; toString prints it under the shorter name Payload.
 */
package app.view

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BottomSheetPayload(val asBottomSheet: Boolean) : Parcelable {

    override fun toString(): String = "Payload(asBottomSheet=$asBottomSheet)"
}
