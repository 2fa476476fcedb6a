package app.ui5

import android.os.Parcel
import android.os.Parcelable

/**
 * The creator of the taxes screen's saved state ([kind] 29): the locale, then the seven sums in
 * the order TaxStateSavedState writes them.
 */
class TaxParcelCreator(private val kind: Int) : Parcelable.Creator<Any> {

    override fun createFromParcel(parcel: Parcel): Any = when (kind) {
        29 -> TaxStateSavedState(
            parcel.readString()!!,
            parcel.readDouble(),
            parcel.readDouble(),
            parcel.readDouble(),
            parcel.readDouble(),
            parcel.readDouble(),
            parcel.readDouble(),
            parcel.readDouble()
        )
        else -> throw IllegalArgumentException("No tax state is parcelled under kind $kind")
    }

    override fun newArray(size: Int): Array<out Any?> = when (kind) {
        29 -> arrayOfNulls<TaxStateSavedState>(size)
        else -> throw IllegalArgumentException("No tax state is parcelled under kind $kind")
    }
}
