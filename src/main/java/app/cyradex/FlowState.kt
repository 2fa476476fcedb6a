/*
 * Holds the document flow's state and converts it to and from a Parcelable SavedState. Only the
 * selected type, the citizenship and the passport flag are saved, so the photo Uri and the source
 * are lost on a save.
 */
package app.cyradex

import android.net.Uri
import android.os.Parcelable
import app.model.ModelBase
import app.model.ParcelBridge
import app.citizenship.Citizenship
import app.cyradex.PhotoSource as ContextUtils

data class FlowState(
    val lastTypeSelected: String?,
    val lastPhotoUri: Uri?,
    val lastSource: ContextUtils?,
    val citizenship: Citizenship,
    val usePassportInsteadOfId: Boolean
) : ModelBase(), ParcelBridge {
    override fun toParcelable(): Parcelable {
        return SavedState(lastTypeSelected, citizenship, usePassportInsteadOfId)
    }

    override fun fromParcelable(parcelableState: Parcelable): FlowState {
        // A SavedState puts its three fields onto a copy that keeps this instance's photo Uri and
        // source, and the copy has enabled set; any other Parcelable returns this instance
        // unchanged.
        val modelState = if (parcelableState is SavedState) {
            copy(
                lastTypeSelected = parcelableState.lastTypeSelected,
                citizenship = parcelableState.citizenship,
                usePassportInsteadOfId = parcelableState.usePassportInsteadOfId
            ).apply { enabled = true }
        } else {
            this
        }
        return modelState
    }

    override fun toString(): String =
        "State(lastTypeSelected=$lastTypeSelected, lastPhotoUri=$lastPhotoUri, lastSource=$lastSource, " +
            "citizenship=$citizenship, usePassportInsteadOfId=$usePassportInsteadOfId)"
}
