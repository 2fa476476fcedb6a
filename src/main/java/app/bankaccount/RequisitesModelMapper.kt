/*
 * Builds the event holder for the bank requisites screen from the onboarding bank state. Only a
 * successful account load fills a RequisitesModel, copying the account details and passing the
 * account number through AccountNumberMask. Any other loading result gives a holder with a null
 * model.
 */
package app.bankaccount

import android.content.Context
import app.bankaccount.mask.AccountNumberMask
import app.onboarding.bank.State as BankRequisitesState
import banking.BankAccountDetails
import bank.requisites.EventHolder
import bank.requisites.RequisitesModel
import loading.state.LoadingSuccess

internal class RequisitesModelMapper(
    context: Context
) : (BankRequisitesState) -> EventHolder {

    /**
     * One mask is created per mapper and reused for every state it maps.
     */
    private val bankAccountFormatter = AccountNumberMask()

    override fun invoke(
        state: BankRequisitesState
    ): EventHolder {
        // The safe cast makes let return null for anything that is not LoadingSuccess; a success
        // result is cast to BankAccountDetails and throws if it holds another type.
        return EventHolder(
            (state.bankAccountLoadingResult as? LoadingSuccess)?.let { success ->
                val result = success.result as BankAccountDetails

                RequisitesModel(
                    receiverName = result.userName,
                    receiverInn = result.userInn,
                    accountNumber = bankAccountFormatter.format(
                        result.accountNumber
                    ),
                    bankInn = result.bankInn,
                    bankBic = result.bankBic,
                    bankCorrespondentAccount = result.bankCorrespondentAccount,
                    bankName = result.bankName,
                    bankAddress = result.bankAddress,
                )
            }
        )
    }
}
