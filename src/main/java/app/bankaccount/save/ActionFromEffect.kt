/*
 * Maps each save effect to the result action it produces and ignores the incoming action and
 * state. SubmitBankAccount carries its BIC and account over, and both failure effects keep their
 * cause.
 */
package app.bankaccount.save

import kotlin.Function3 as MaterializerFunction

class ActionFromEffect : MaterializerFunction<BankAccountAction, SaveEffect, State, SaveResultAction> {
    override fun invoke(
        action: BankAccountAction,
        effect: SaveEffect,
        state: State
    ): SaveResultAction = when (effect) {
        is SubmitBankAccount -> SaveBankAccountAction(effect.bic, effect.account)
        is DismissedEffect -> DismissedAction
        is KnownFailure -> KnownFailureAction(effect.cause)
        is UnknownFailure -> UnknownFailureAction(effect.cause)
        is NoopEffect -> NoopAction
    }
}
