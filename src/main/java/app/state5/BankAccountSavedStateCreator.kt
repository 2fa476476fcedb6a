package app.state5

import android.os.Parcel
import android.os.Parcelable

/**
 * Reads back the bank account edit's [BankAccountSavedState] ([kind] 23) in the order its
 * writeToParcel wrote it: the new BIC, then the new account number.
 */
class BankAccountSavedStateCreator(private val kind: Int) : Parcelable.Creator<BankAccountSavedState> {

    override fun createFromParcel(source: Parcel): BankAccountSavedState {
        require(kind == 23) { "No bank account state is parcelled under kind $kind" }
        return BankAccountSavedState(source.readString()!!, source.readString()!!)
    }

    override fun newArray(size: Int): Array<BankAccountSavedState?> = arrayOfNulls(size)
}
