/*
 * Screen state holding the BIC and account number being edited, plus separate loading results for
 * the validation request and the edit upload. Only the two strings survive a trip through
 * BankAccountSavedState.
 */
package app.state5

import android.os.Parcelable
import loading.state.LoadingResult as LoadingState
import app.model.ModelBase
import app.model.ParcelBridge

data class State(
    val newBankBic: String,
    val newAccountNumber: String,
    val editBankAccountSentState: LoadingState?,
    val validateBankAccountState: LoadingState?,
) : ModelBase(), ParcelBridge {

    override fun toParcelable(): Parcelable {
        return BankAccountSavedState(
            newBankBic = newBankBic,
            newAccountNumber = newAccountNumber
        )
    }

    /**
     * If the parcelable is not a BankAccountSavedState, the state comes back unchanged. Otherwise
     * the copy takes the restored strings but keeps this state's loading values.
     */
    override fun fromParcelable(parcelableState: Parcelable): ModelBase {
        return (parcelableState as? BankAccountSavedState)?.let { parcelable ->
            this.copy(
                newBankBic = parcelable.newBankBic,
                newAccountNumber = parcelable.newAccountNumber,
            ).apply {
                enabled = true
            }
        } ?: this
    }
}
