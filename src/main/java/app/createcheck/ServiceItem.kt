/*
 * Describes one service line of a check by id, name and amount, and parcels it field by field.
 * CheckDraft writes and reads these entries inline, so writeToParcel and createFromParcel must
 * keep this same field order.
 */
package app.createcheck

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

data class ServiceCreateModel(
        val id: Int,
        val name: String,
        val amount: BigDecimal
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(name)
        out.writeSerializable(amount)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ServiceCreateModel> = object : Parcelable.Creator<ServiceCreateModel> {
            override fun createFromParcel(parcel: Parcel): ServiceCreateModel = ServiceCreateModel(
                    id = parcel.readInt(),
                    name = parcel.readString() ?: "",
                    amount = parcel.readSerializable() as BigDecimal
            )

            override fun newArray(size: Int): Array<ServiceCreateModel?> = arrayOfNulls(size)
        }
    }
}
