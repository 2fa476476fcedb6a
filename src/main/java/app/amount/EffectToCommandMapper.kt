/*
 * Only saving, loading and the rounding notice produce a command. SetAmount and SetName yield
 * null, and the action and state arguments are never read.
 */
package app.amount

class EffectToCommandMapper : Function3<Action, Effect, State, Command?> {
    override fun invoke(action: Action, effect: Effect, state: State): Command? =
        when (effect) {
            is SaveItem -> SaveItemCommand(effect.id, effect.name, effect.amount)
            is LoadItem -> LoadItemCommand(effect.id)
            is ShowRoundedAmount -> ShowRoundedAmountCommand(effect.amount)
            is SetAmount -> null
            is SetName -> null
        }
}
