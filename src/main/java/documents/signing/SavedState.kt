/*
 * Parcelable snapshot of State's strategy and documents model, written by toParcelable and read
 * back by fromParcelable.
 */
package documents.signing

import android.os.Parcelable
import app.signing3.DocumentsStateModel
import kotlinx.parcelize.Parcelize
import signing2.SigningInfo

@Parcelize
class SavedState(
	val strategy: SigningInfo,
	val documentsStateModel: DocumentsStateModel
) : Parcelable
