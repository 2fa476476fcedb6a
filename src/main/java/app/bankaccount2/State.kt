/*
 * Immutable state of the account form, holding the payload, the current and old bank name, bic and
 * account, focus, and error flags. It converts to SavedAccountState for parcelling. Restoring from
 * that snapshot keeps the payload, focus and error fields of the current instance.
 */
package app.bankaccount2

import android.os.Parcelable
import app.model.ModelBase
import app.model.ParcelBridge
import bankinput.AccountPayload

data class State(
    val payload: AccountPayload,
    val bankName: String,
    val bic: String,
    val account: String,
    val isAccountFocused: Boolean,
    val accountErrorString: String?,
    val accountIsInvalid: Boolean,
    val oldBankName: String,
    val oldBic: String,
    val oldAccount: String
) : ModelBase(), ParcelBridge {
    override fun toParcelable(): Parcelable {
        return SavedAccountState(bankName, bic, account, oldBankName, oldBic, oldAccount)
    }

    override fun fromParcelable(parcelableState: Parcelable): ModelBase {
        // Any other Parcelable is ignored and the current state is returned unchanged.
        if (parcelableState !is SavedAccountState) {
            return this
        }

        return copy(
            bankName = parcelableState.bankName,
            bic = parcelableState.bic,
            account = parcelableState.account,
            oldBankName = parcelableState.oldBankName,
            oldBic = parcelableState.oldBic,
            oldAccount = parcelableState.oldAccount
        ).apply {
            // The enabled flag is set on the new copy, not on the current instance.
            this.enabled = true
        }
    }
}
