/*
 * Folds each effect into a new copy of the state. Effects that only lead to outward results leave
 * it unchanged, and unknown effects throw.
 */
package app.bankaccount2

class AccountStateReducer : AccountReducerFunction {
    /**
     * A null bank name or field becomes empty. The typed account is kept only while no bic was
     * set, so switching banks clears it.
     */
    override fun invoke(
        state: State,
        effect: AccountEffect
    ): State = when (effect) {
        is BankFoundEffect -> state.copy(
            accountErrorString = null,
            accountIsInvalid = false,
            bankName = effect.foundBank.name.orEmpty(),
            bic = effect.foundBank.field.orEmpty(),
            account = (if (state.bic.isEmpty()) state.account else  "")
        )
        is ModelFlagged -> state.copy(
            isAccountFocused = effect.enabled
        )
        is ShowTextEffect -> state.copy(
            accountErrorString = null,
            accountIsInvalid = false,
            account = effect.text
        )
        // Comes from the handler's length check and only sets the flag, leaving any error text as
        // it was.
        ModelGroup.Instance -> state.copy(accountIsInvalid = true)
        is ShowErrorEffect -> state.copy(
            accountIsInvalid = true,
            accountErrorString = effect.errorMessage
        )
        is LookupBankEffect -> state
        is SaveAccountEffect -> state
        is ModelEmpty -> state
        is ModelItem -> state
        else -> throw IllegalArgumentException("No bank account effect $effect")
    }
}
