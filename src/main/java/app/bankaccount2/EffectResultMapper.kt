/*
 * Turns an effect into an outward result. Lookups and saves become results carrying the same data,
 * and ModelItem and ModelEmpty become singleton results. Every other effect yields null, meaning
 * no result.
 */
package app.bankaccount2

import kotlin.Function3 as MaterializerFunction

class EffectResultMapper : MaterializerFunction<AccountAction, AccountEffect, State, AccountResult?> {

    override fun invoke(
        action: AccountAction,
        effect: AccountEffect,
        state: State
    ): AccountResult? {
        // The else branch also returns null, so unknown effects are dropped here instead of
        // throwing.
        return when (effect) {
            is LookupBankEffect -> LookupBankResult(effect.nameOrBic)
            is SaveAccountEffect -> SetBankAccountResult(effect.setBankAccountModel)
            is ModelItem -> ModelRecord.Instance
            is ModelEmpty -> ModelOpen.Instance
            is BankFoundEffect -> null
            is ModelFlagged -> null
            is ShowTextEffect -> null
            is ModelGroup -> null
            is ShowErrorEffect -> null
            else -> null
        }
    }
}
