package app.cancelcheck

import android.os.Parcel
import android.os.Parcelable
import app.parcel4.CancelReasonItem

/**
 * The creator of the cancel-receipt screen's saved state ([kind] 16): the optional reasons (a
 * presence flag, the count, each reason), then the receipt id, as SavedState writes them.
 */
class CancelParcelCreator(private val kind: Int) : Parcelable.Creator<Any> {

    override fun createFromParcel(parcel: Parcel): Any = when (kind) {
        16 -> {
            // A zero flag means no reasons were loaded, which differs from an empty list.
            val reasons = if (parcel.readInt() != 0) {
                List(parcel.readInt()) {
                    parcel.readParcelable<CancelReasonItem>(SavedState::class.java.classLoader)!!
                }
            } else null
            SavedState(parcel.readString(), reasons)
        }
        else -> throw IllegalArgumentException("No cancel state is parcelled under kind $kind")
    }

    override fun newArray(size: Int): Array<out Any?> = when (kind) {
        16 -> arrayOfNulls<SavedState>(size)
        else -> throw IllegalArgumentException("No cancel state is parcelled under kind $kind")
    }
}
