/*
 * Turns each account action and the current state into a one-item Observable carrying the effect
 * that the reducer and EffectResultMapper handle next. Most actions copy their value straight into
 * the matching effect. A save request must first match the mask's maximum length. For an input
 * payload it is then saved with its account number unformatted. Any other action throws
 * IllegalArgumentException.
 */
package app.bankaccount2

import app.bankaccount.mask.AccountNumberMask
import banking.SetBankAccountModel as BankAccountModel
import bankinput.ChangePayload as ChangeStrategy
import bankinput.InputPayload as InputStrategy
import io.reactivex.Observable

typealias AccountEffectFunction = (State, AccountAction) -> Observable<*>

class AccountActionHandler : AccountEffectFunction {
    // One mask supplies both the length limit and the unformatting, so both follow the same
    // format.
    private val bankAccountFormatter = AccountNumberMask()

    override fun invoke(
        state: State,
        action: AccountAction
    ): Observable<*> {

        return when (action) {
            is NameOrBicAction -> Observable.just(LookupBankEffect(action.nameOrBic))
            is BankFoundAction -> Observable.just(BankFoundEffect(action.foundBank))
            is ModelVisible -> Observable.just(ModelFlagged(action.visible))
            is TextChangedAction -> Observable.just(ShowTextEffect(action.text))
            is SetBankAccountAction -> {

                // Check account validity
                if (action.setBankAccountModel.accountNumber.length != bankAccountFormatter.getWriter().format.maxLength)
                    // The check runs on the number as given, before unformatting. For example, a
                    // number one character short of maxLength yields ModelGroup, which the reducer
                    // turns into accountIsInvalid = true, and nothing is saved.
                    return Observable.just(ModelGroup.Instance)

                // Under a change payload nothing is saved. ModelItem is emitted instead, which the
                // result mapper turns into ModelRecord.
                return when (state.payload) {
                    is InputStrategy -> {
                        val newBankAccountModel: BankAccountModel =
                            action.setBankAccountModel.copy(
                                accountNumber = run {
                                    bankAccountFormatter.toUnformattedValue(
                                        action.setBankAccountModel.accountNumber
                                    )
                                }
                            )
                        Observable.just(SaveAccountEffect(newBankAccountModel))
                    }
                    is ChangeStrategy -> Observable.just(ModelItem.Instance)
                }
            }
            is ModelNone -> {
                // Builds the model from the state's bic and unformatted account, skipping the
                // length check that SetBankAccountAction gets.
                val bankAccountModel = BankAccountModel(
                    bic = state.bic,
                    accountNumber = run {
                        bankAccountFormatter.toUnformattedValue(state.account)
                    }
                )

                Observable.just(SaveAccountEffect(bankAccountModel))
            }
            is ErrorAction -> Observable.just(ShowErrorEffect(action.errorMessage))
            is ModelZero -> Observable.just(ModelEmpty.Instance)
            else -> throw IllegalArgumentException("No bank account action $action")
        }
    }
}
