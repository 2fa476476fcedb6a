package app.transfer

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

/**
 * The creator of a service line being edited ([kind] 17): the recurring flag, the repeat count,
 * the name and the amount, in the order TransferRequest writes them.
 */
class TransferParcelCreator(private val kind: Int) : Parcelable.Creator<TransferRequest> {

    init {
        require(kind == 17) { "No service line is parcelled under kind $kind" }
    }

    override fun createFromParcel(parcel: Parcel): TransferRequest = TransferRequest(
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readSerializable() as BigDecimal
    )

    override fun newArray(size: Int): Array<TransferRequest?> = arrayOfNulls(size)
}
