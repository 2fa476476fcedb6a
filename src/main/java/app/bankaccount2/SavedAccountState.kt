/*
 * Parcelable snapshot of the current and old bank name, bic and account, built by
 * State.toParcelable. Payload, focus and error fields are not stored.
 */
package app.bankaccount2

import android.os.Parcel
import android.os.Parcelable
import bankinput.ParcelCreator

class SavedAccountState(
    val bankName: String,
    val bic: String,
    val account: String,
    val oldBankName: String,
    val oldBic: String,
    val oldAccount: String
) : Parcelable {

    override fun describeContents(): Int {
        // Zero marks that the parcel holds no special objects such as file descriptors.
        return 0
    }

    /**
     * Strings are written in declaration order, so any reader must take them back in this same
     * order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(bankName)
        out.writeString(bic)
        out.writeString(account)
        out.writeString(oldBankName)
        out.writeString(oldBic)
        out.writeString(oldAccount)
    }

    companion object {
        // variant 2 of ParcelCreator reads this class
        @JvmField
        val CREATOR: Parcelable.Creator<SavedAccountState> = ParcelCreator(2)
    }
}
