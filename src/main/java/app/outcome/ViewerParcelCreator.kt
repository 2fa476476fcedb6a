package app.outcome

import android.os.Parcel
import android.os.Parcelable

/**
 * The creator of the receipt viewer's saved state: [read] reads the fields in the order
 * SavedState wrote them.
 */
class ViewerParcelCreator(private val read: (Parcel) -> SavedState) : Parcelable.Creator<SavedState> {

    override fun createFromParcel(source: Parcel): SavedState = read(source)

    override fun newArray(size: Int): Array<SavedState?> = arrayOfNulls(size)
}
