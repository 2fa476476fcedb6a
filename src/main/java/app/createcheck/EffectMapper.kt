/*
 * Turns one UI effect into at most one CheckResult; the action and state arguments are ignored.
 * Six effect kinds become commands or results, and the nine that only change state yield null. Any
 * other UiEffect subtype throws NoWhenBranchMatchedException, so a new effect needs a branch here
 * as well as in StateReducer.
 */
package app.createcheck

import kotlin.Function3 as MaterializerFunction

class EffectMapper : MaterializerFunction<CheckAction, UiEffect, IncomeState, CheckResult?> {
    override fun invoke(action: CheckAction, effect: UiEffect, state: IncomeState): CheckResult? {
        return when {
            effect is ServiceIndexEffect -> ServiceIndexCommand(effect.index)
            effect is ServiceInputEffect -> ServiceAddedResult(effect.serviceId, effect.name, effect.amount)
            effect is NameOrBicEffect -> BankSearchResult(effect.nameOrBic)
            // Only a marker command is emitted; the disposable itself stays in state as Loading.
            effect is DisposableEffect -> DisposableClosedCommand()
            effect is LinkEffect -> EncryptedLinkResult(effect.encryptedLink)
            effect is ErrorEffect -> ErrorCommand(effect.cause)

            // StateReducer fully handles these effects, so they produce no result.
            effect is RemoveServiceEffect ||
            effect is IncomeTypeEffect ||
            effect is ChecksResultEffect ||
            effect is AddServiceEffect ||
            effect is InnEffect ||
            effect is NameEffect ||
            effect is CopyCheckEffect ||
            effect is ForeignEffect ||
            effect is PaymentDateEffect -> null

            else -> throw NoWhenBranchMatchedException()
        }
    }
}
