/*
 * Carries a user's bank account details across Android parcels by writing eight strings in a fixed
 * order and reading them back in that same order through CREATOR. writeToParcel and
 * createFromParcel must change together, because adding, removing or reordering a field on one
 * side only shifts every later value into the wrong property.
 */
package banking

import android.os.Parcel
import android.os.Parcelable

class BankAccountDetails(
    val userName: String,
    val userInn: String,
    val accountNumber: String,
    val bankInn: String,
    val bankBic: String,
    val bankCorrespondentAccount: String,
    val bankName: String,
    val bankAddress: String,
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * The write order here is the wire format, so it must match createFromParcel field by field.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(userName)
        out.writeString(userInn)
        out.writeString(accountNumber)
        out.writeString(bankInn)
        out.writeString(bankBic)
        out.writeString(bankCorrespondentAccount)
        out.writeString(bankName)
        out.writeString(bankAddress)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BankAccountDetails> = object : Parcelable.Creator<BankAccountDetails> {
            // Fields are read in the order writeToParcel wrote them, and each !! makes a null
            // string throw NullPointerException rather than build a partial object.
            override fun createFromParcel(input: Parcel): BankAccountDetails =
                BankAccountDetails(
                    userName = input.readString()!!,
                    userInn = input.readString()!!,
                    accountNumber = input.readString()!!,
                    bankInn = input.readString()!!,
                    bankBic = input.readString()!!,
                    bankCorrespondentAccount = input.readString()!!,
                    bankName = input.readString()!!,
                    bankAddress = input.readString()!!,
                )

            override fun newArray(size: Int): Array<BankAccountDetails?> = arrayOfNulls(size)
        }
    }
}
