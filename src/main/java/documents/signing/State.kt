/*
 * Feature state pairing the signing strategy with the documents model, convertible to and from
 * SavedState.
 */
package documents.signing

import android.os.Parcelable
import app.model.ModelBase
import app.model.ParcelBridge
import app.signing3.DocumentsStateModel
import signing2.SigningInfo

data class State(
	val strategy: SigningInfo,
	val documentsStateModel: DocumentsStateModel
) : ModelBase(), ParcelBridge {

	override fun toParcelable() = SavedState(strategy, documentsStateModel)

	/**
	 * A SavedState rebuilds a new State with enabled set to true; any other Parcelable returns
	 * this state unchanged.
	 */
	override fun fromParcelable(parcelableState: Parcelable) =
		if (parcelableState is SavedState) {
			State(parcelableState.strategy, parcelableState.documentsStateModel).also { it.enabled = true }
		} else {
			this
		}
}
