package app.melberex

import android.os.Parcel
import android.os.Parcelable

/**
 * The creator of the receipt viewer's payload ([kind] 19): the encrypted receipt link alone.
 */
internal class ReceiptLinkParcelCreator(private val kind: Int) : Parcelable.Creator<EncryptedReceiptState> {

    init {
        require(kind == 19) { "No receipt link is parcelled under kind $kind" }
    }

    override fun createFromParcel(parcel: Parcel): EncryptedReceiptState =
        EncryptedReceiptState(parcel.readString()!!)

    override fun newArray(size: Int): Array<EncryptedReceiptState?> = arrayOfNulls(size)
}
