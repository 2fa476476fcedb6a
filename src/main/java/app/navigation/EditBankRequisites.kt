/*
 * A backstack route holding a bank name, BIC and account number, with value equality and parcel
 * support. The fields are written to the parcel in the order bankName, bic, account, and any
 * reader must take them back in that order.
 */
package app.navigation

import android.os.Parcel
import android.os.Parcelable
import app.navigation.RequisitesParcelCreator as ParcelCreator
import app.navigation.DecorationUpdateScope as Route

class EditBankRequisites(
    val bankName: String,
    val bic: String,
    val account: String,
) : Route(), Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.bankName)
        out.writeString(this.bic)
        out.writeString(this.account)
    }

    override fun equals(that: Any?): Boolean {
        if (this === that) {
            return true
        }
        if (that !is EditBankRequisites) {
            return false
        }
        if (this.bankName != that.bankName) {
            return false
        }
        if (this.bic != that.bic) {
            return false
        }
        return if (this.account != that.account) false else true
    }

    override fun hashCode(): Int {
        // Combines the three hashes with multiplier 31; if each hash is 1, the result is 1 + (1 +
        // 1*31)*31 = 993.
        return this.account.hashCode() + (this.bic.hashCode() + this.bankName.hashCode() * 31) * 31
    }

    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("EditBankRequisites(bankName=")
        sb.append(this.bankName)
        sb.append(", ${"bic"}=")
        sb.append(this.bic)
        sb.append(", ${"account"}=")
        // The closing parenthesis is appended after account, giving EditBankRequisites(bankName=…,
        // bic=…, account=…).
        return sb.append(this.account).append(")").toString()
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EditBankRequisites> = ParcelCreator<EditBankRequisites>(18)
    }
}
