package app.booking

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import payment.copy.CopyCheckModel

/**
 * Reads back the create-receipt screen's parcelables; [kind] is the one each class passes:
 * 0 [ServiceCheck], 27 [Payload], 28 [CompanySearch], and any other kind [EmptyValue]. Each branch
 * reads the fields in the order its class writes them.
 */
class BookingParcelCreator(private val kind: Int) : Parcelable.Creator<Any> {

    override fun createFromParcel(parcel: Parcel): Any = when (kind) {
        0 -> ServiceCheck(
            edit = parcel.readInt() != 0,
            id = parcel.readInt(),
            name = parcel.readString()!!,
            amount = parcel.readSerializable() as BigDecimal
        )
        // A presence flag precedes the copied check; 0 means none follows.
        27 -> Payload(
            if (parcel.readInt() != 0) CopyCheckModel.CREATOR.createFromParcel(parcel) as CopyCheckModel else null
        )
        28 -> CompanySearch(parcel.readString()!!)
        else -> {
            parcel.readInt()
            EmptyValue
        }
    }

    override fun newArray(size: Int): Array<out Any?> = when (kind) {
        0 -> arrayOfNulls<ServiceCheck>(size)
        27 -> arrayOfNulls<Payload>(size)
        28 -> arrayOfNulls<CompanySearch>(size)
        else -> arrayOfNulls<EmptyValue>(size)
    }
}
