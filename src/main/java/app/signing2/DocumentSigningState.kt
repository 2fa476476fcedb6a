/*
 * Holds the signing screen's state and converts it to and from the Parcelable SavedState, field
 * for field.
 */
package app.signing2

import android.os.Parcelable
import app.model.ModelBase
import app.model.ParcelBridge
import app.signing.ParcelableLabel
import app.signing3.DocumentInfoModel

internal data class State (

    val strategy: ParcelableLabel,
    val isDocDownloading: Boolean,
    val documentInfo: DocumentInfoModel?,
) : ModelBase(), ParcelBridge {
    override fun toParcelable(): Parcelable {
        return SavedState(
            strategy,
            isDocDownloading,
            documentInfo
        )
    }

    /**
     * A non-SavedState argument returns this state unchanged; a restored state is marked enabled
     * before it is returned.
     */
    override fun fromParcelable(parcelableState: Parcelable): ModelBase {
        if (parcelableState is SavedState) {
            val restored = State(
                    parcelableState.strategy,
                    parcelableState.isDocDownloading,
                    parcelableState.documentInfo
            )
            restored.enabled = true
            return restored
        }
        return this
    }
}
