/*
 * Holds the fields of a check being drafted and writes them to a Parcel and back. writeToParcel
 * and createFromParcel must use the same field order: the income type by enum name, two booleans
 * as ints, two nullable strings, the date as a serialized Calendar, then a count followed by each
 * service. Changing one side without the other corrupts every field read after the change.
 */
package app.createcheck

import android.os.Parcel
import android.os.Parcelable
import java.util.Calendar
import payment.copy.IncomeType

class CheckDraft(
        val incomeType: IncomeType,
        val foreignAgency: Boolean,
        val payerName: String?,
        val clientName: String?,
        val urgent: Boolean,
        val paymentDate: Calendar,
        val services: List<ServiceCreateModel>
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(incomeType.name)
        out.writeInt(if (foreignAgency) 1 else 0)
        out.writeString(payerName)
        out.writeString(clientName)
        out.writeInt(if (urgent) 1 else 0)
        out.writeSerializable(paymentDate)
        // The count lets the reader presize the list and read exactly that many ServiceCreateModel
        // entries, which are written inline rather than as a Parcelable list.
        out.writeInt(services.size)
        services.forEach { service -> service.writeToParcel(out, flags) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CheckDraft> = object : Parcelable.Creator<CheckDraft> {
            override fun createFromParcel(parcel: Parcel): CheckDraft {
                // The non-null assertion holds because writeToParcel always writes the enum name;
                // a name that no longer exists makes valueOf throw.
                val incomeType = IncomeType.valueOf(parcel.readString()!!)
                val foreignAgency = parcel.readInt() != 0
                val payerName = parcel.readString()
                val clientName = parcel.readString()
                val urgent = parcel.readInt() != 0
                val paymentDate = parcel.readSerializable() as Calendar
                val size = parcel.readInt()
                val services = ArrayList<ServiceCreateModel>(size)
                repeat(size) { services.add(ServiceCreateModel.CREATOR.createFromParcel(parcel)) }
                return CheckDraft(
                        incomeType = incomeType,
                        foreignAgency = foreignAgency,
                        payerName = payerName,
                        clientName = clientName,
                        urgent = urgent,
                        paymentDate = paymentDate,
                        services = services
                )
            }

            override fun newArray(size: Int): Array<CheckDraft?> = arrayOfNulls(size)
        }
    }
}
