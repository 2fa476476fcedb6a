/*
 * Routing configuration carrying one ConfirmationResult; writeToParcel stores only that payload,
 * and reading it back goes through a PayloadParcelCreator built with 16.
 */
package app.core

import android.os.Parcel
import android.os.Parcelable
import app.util3.ConfirmationResult
import app.core.PayloadParcelCreator as ParcelCreator

data class ActionRib(
    val payload: ConfirmationResult
) : ParcelableEntity() {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(payload, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActionRib> = ParcelCreator(16)
    }
}
