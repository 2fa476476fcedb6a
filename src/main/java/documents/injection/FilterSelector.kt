/*
 * Route that carries a confirmation result to the filter selector dialog and writes it into a
 * parcel.
 */
package documents.injection

import android.os.Parcel
import android.os.Parcelable
import app.util3.ConfirmationResult
import documents.injection.RouteParcelCreator as SigningParcelCreator

data class FilterSelector(
    val payload: ConfirmationResult,
) : RalreZaConfiguration() {

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        out: Parcel,
        flags: Int,
    ) {
        // The payload is written with writeParcelable, so the read side in the creator built with
        // 11 must read it back the same way.
        out.writeParcelable(payload, flags)
    }

    companion object {

        @JvmField
        @Suppress("UNCHECKED_CAST")
        val CREATOR: Parcelable.Creator<FilterSelector> =
            SigningParcelCreator(11) as Parcelable.Creator<FilterSelector>
    }
}
