/*
 * Parcelable snapshot of the BIC and account number being edited; loading states are not saved.
 */
package app.state5

import android.os.Parcel
import android.os.Parcelable
import app.state5.BankAccountSavedStateCreator as ParcelCreator

class BankAccountSavedState(
    val newBankBic: String,
    val newAccountNumber: String,
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Parcel reads are positional, so a creator must read the BIC first and the account number
     * second.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(newBankBic)
        writeString(newAccountNumber)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BankAccountSavedState> = ParcelCreator(23)
    }
}
