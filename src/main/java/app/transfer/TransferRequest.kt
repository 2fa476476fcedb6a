/*
 * Parcelable input for the service-check screen, carrying a recurring flag, a repeat count, a name
 * and an amount.
 */
package app.transfer

import android.os.Parcel
import android.os.Parcelable

import java.math.BigDecimal

import app.transfer.TransferParcelCreator as ParcelCreator

class TransferRequest(
    val recurring: Boolean, val repeatCount: Int, val name: String, val amount: BigDecimal
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The write order is flag as an int, count as an int, the name string, then the amount
        // serialized; the creator must read the fields in that same order.
        parcel.writeInt(if (recurring) 1 else 0)
        parcel.writeInt(repeatCount)
        parcel.writeString(name)
        parcel.writeSerializable(amount)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TransferRequest> = ParcelCreator(17)
    }
}
