/*
 * Holds the document screen state, which is the chosen document type and a loading flag, and
 * converts it to and from StateParcelable for saving.
 */
package app.documents

import android.os.Parcelable
import app.documents5.DocType
import app.model.ModelBase
import app.model.ParcelBridge

data class DocState(val docType: DocType?, val isLoading: Boolean) : ModelBase(), ParcelBridge {
    override fun toParcelable(): Parcelable {
        return StateParcelable(
            docType = docType,
            loading = isLoading
        )
    }

    override fun fromParcelable(parcelableState: Parcelable): ModelBase {
        return if (parcelableState is StateParcelable) {
            // A restored state is returned with enabled set to true.
            DocState(parcelableState.docType, parcelableState.loading).apply {
                enabled = true
            }
        } else {
            // An unrecognized parcelable leaves the current state unchanged.
            this
        }
    }

    override fun toString(): String = "State(docType=$docType, isLoading=$isLoading)"
}
