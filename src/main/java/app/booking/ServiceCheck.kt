/*
 * Holds a service check booking target and writes it to a Parcel, and CREATOR rebuilds it through
 * the aliased creator with code 0.
 */
package app.booking

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import app.booking.BookingParcelCreator as ParcelCreator

data class ServiceCheck(
    val edit: Boolean,
    val id: Int,
    val name: String,
    val amount: BigDecimal,
) : BookingTarget(), Parcelable {
    
    override fun describeContents(): Int = 0
    
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Fields are written as edit (1 or 0), then id, name and amount, the same order in which
        // ParcelCreator's code 0 branch reads them.
        out.writeInt(if (edit) 1 else 0)
        out.writeInt(id)
        out.writeString(name)
        out.writeSerializable(amount)
    }
    
    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<ServiceCheck> = ParcelCreator(0) as Parcelable.Creator<ServiceCheck>
    }
}
