package app.edo.signing

import android.os.Parcel
import android.os.Parcelable
import app.signing.ParcelableLabel
import app.signing2.SavedState
import app.signing3.DocumentInfoModel

/**
 * The creator of the document signing screens' hand-written parcelables, under the kinds the first
 * commit's merged [ParcelCreator] gives them; each branch reads the fields in the order that
 * type's writeToParcel wrote them. 11: the signing confirmation's saved state.
 */
class EdoParcelCreator<T>(private val kind: Int) : Parcelable.Creator<T> {

    @Suppress("UNCHECKED_CAST")
    override fun createFromParcel(parcel: Parcel): T = when (kind) {
        // The strategy, the downloading flag as 1 or 0, then the card, which may be null.
        11 -> SavedState(
            parcel.readParcelable<ParcelableLabel>(SavedState::class.java.classLoader)!!,
            parcel.readInt() != 0,
            parcel.readParcelable<DocumentInfoModel>(SavedState::class.java.classLoader)
        )
        else -> throw IllegalArgumentException("No signing parcelable is parcelled under kind $kind")
    } as T

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<T?> = when (kind) {
        11 -> arrayOfNulls<SavedState>(size)
        else -> throw IllegalArgumentException("No signing parcelable is parcelled under kind $kind")
    } as Array<T?>
}
