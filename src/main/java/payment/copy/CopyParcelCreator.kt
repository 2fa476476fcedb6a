package payment.copy

import android.os.Parcel
import android.os.Parcelable

/**
 * One creator for a receipt's copy: [kind] 24 reads a CopyCheckModel, 25 a CopyServiceModel, each
 * in the order its writeToParcel wrote the fields.
 */
class CopyParcelCreator(private val kind: Int) : Parcelable.Creator<Any> {

    override fun createFromParcel(parcel: Parcel): Any = when (kind) {
        24 -> {
            val paymentDate = parcel.readLong()
            val clientInn = parcel.readString()
            val clientName = parcel.readString()
            val sourceType = parcel.readString()!!
            // The services follow their count inline, with no class name before each.
            val services = List(parcel.readInt()) { createService(parcel) }
            CopyCheckModel(paymentDate, clientInn, clientName, sourceType, services)
        }
        25 -> createService(parcel)
        else -> throw IllegalArgumentException("No receipt copy is parcelled under kind $kind")
    }

    override fun newArray(size: Int): Array<out Any?> = when (kind) {
        24 -> arrayOfNulls<CopyCheckModel>(size)
        25 -> arrayOfNulls<CopyServiceModel>(size)
        else -> throw IllegalArgumentException("No receipt copy is parcelled under kind $kind")
    }

    private fun createService(parcel: Parcel): CopyServiceModel =
        CopyServiceModel(parcel.readString()!!, parcel.readDouble())
}
